// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction;

import com.aliyun.aliinteraction.listener.OnMessageListener;
import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LeaveGroupModel;
import com.aliyun.aliinteraction.model.LikeModel;
import com.aliyun.aliinteraction.model.Message;

import java.lang.reflect.Method;

/** Each system message type (below 10000) with its listener method and model class. */
final class MessageTypeMapping {
    static final int TYPE_JOIN_GROUP = 1001;
    static final int TYPE_LEAVE_GROUP = 1002;
    static final int TYPE_LIKE = 1003;

    /** Null for a type with no mapping. */
    static CallbackInfo getCallbackInfoFromType(int type) {
        switch (type) {
            case TYPE_JOIN_GROUP:
                return new CallbackInfo("onJoinGroup", JoinGroupModel.class);
            case TYPE_LEAVE_GROUP:
                return new CallbackInfo("onLeaveGroup", LeaveGroupModel.class);
            case TYPE_LIKE:
                return new CallbackInfo("onLikeReceived", LikeModel.class);
            default:
                return null;
        }
    }

    static final class CallbackInfo {
        final Method callbackMethod;
        final Class<?> modelClass;

        CallbackInfo(String methodName, Class<?> modelClass) {
            try {
                callbackMethod = OnMessageListener.class.getMethod(methodName, Message.class);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
            this.modelClass = modelClass;
        }
    }
}
