// In-process replacement of the live-room interaction SDK and its room server: not its code. See README.
package com.aliyun.aliinteraction;

import com.aliyun.aliinteraction.listener.OnMessageListener;
import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LeaveGroupModel;
import com.aliyun.aliinteraction.model.LikeModel;
import com.aliyun.aliinteraction.model.Message;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** Each system message type (below 10000) with its listener method and model class. */
final class MessageTypeMapping {
    static final int TYPE_JOIN_GROUP = 1001;
    static final int TYPE_LEAVE_GROUP = 1002;
    static final int TYPE_LIKE = 1003;

    private static final Map<Integer, CallbackInfo> MAPPING = new HashMap<>();

    static {
        put(TYPE_JOIN_GROUP, "onJoinGroup", JoinGroupModel.class);
        put(TYPE_LEAVE_GROUP, "onLeaveGroup", LeaveGroupModel.class);
        put(TYPE_LIKE, "onLikeReceived", LikeModel.class);
    }

    private MessageTypeMapping() {
    }

    private static void put(int type, String methodName, Class<?> modelClass) {
        try {
            MAPPING.put(type, new CallbackInfo(OnMessageListener.class.getMethod(methodName, Message.class), modelClass));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null for a type with no mapping. */
    static CallbackInfo getCallbackInfoFromType(int type) {
        return MAPPING.get(type);
    }

    static final class CallbackInfo {
        final Method callbackMethod;
        final Class<?> modelClass;

        CallbackInfo(Method callbackMethod, Class<?> modelClass) {
            this.callbackMethod = callbackMethod;
            this.modelClass = modelClass;
        }
    }
}
