/*
 * Turns room chat notifications into Message objects and hands them to an OnMessageListener on the
 * UI thread. Types below the threshold are looked up in MessageTypeMapping. Their JSON payload is
 * parsed into the mapped model class, and the mapped listener method is invoked by reflection.
 * Higher types go unparsed to onCustomMessageReceived. parseMessage fills the fields both paths
 * share, and the caller sets data afterwards.
 */
package com.aliyun.aliinteraction;

import com.alibaba.dingpaas.room.RoomNotificationModel;
import com.alibaba.fastjson.JSON;
import com.aliyun.aliinteraction.listener.OnMessageListener;
import com.aliyun.aliinteraction.listener.SimpleRoomNotificationListener;
import com.aliyun.aliinteraction.logger.Logger;
import com.aliyun.aliinteraction.model.Message;
import com.aliyun.aliinteraction.model.UserInfo;
import com.aliyun.aliinteraction.util.ThreadUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class RoomNotificationListenerAdapter extends SimpleRoomNotificationListener {
    private static final String TAG = "RoomNotificationListenerAdapter";
    // 系统消息类型阀值，自定义消息类型不小于该值
    private static final int SYSTEM_MESSAGE_TYPE_VALVE = 10000;

    /**
     * May be null, in which case every notification is only logged and dropped.
     */
    private final OnMessageListener messageListener;

    RoomNotificationListenerAdapter(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public void onChatMessage(final RoomNotificationModel model) {
        Logger.i(TAG, "onMessage: " + model);
        if (messageListener == null) {
            return;
        }
        // Parsing and the callback both run inside this posted task, so listener methods execute
        // on the UI thread.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (model.type < SYSTEM_MESSAGE_TYPE_VALVE) {
                    int type = model.type;
                    MessageTypeMapping.CallbackInfo callbackInfo = MessageTypeMapping
                            .getCallbackInfoFromType(type);
                    // A system type with no mapping entry is logged and discarded without any
                    // callback.
                    if (callbackInfo == null) {
                        Logger.w(TAG, "onMessageReceived, unknown type: " +
                                type);
                        return;
                    }
                    // 数据内容处理
                    Class modelClass = callbackInfo.modelClass;
                    Object data;
                    try {
                        // A parse failure drops the notification before a Message is built, so the
                        // listener never sees half-filled data.
                        data = JSON.parseObject(model.data,
                                modelClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "onMessageReceived, parse json error for " +
                                modelClass);
                        return;
                    }
                    // 消息对象生成
                    Message message = parseMessage(model);
                    message.data = data;
                    // 回调
                    Method callbackMethod = callbackInfo.callbackMethod;
                    if (callbackMethod == null) {
                        Logger.e(TAG, "onMessageReceived, can't find method of callback for " +
                                modelClass);
                        return;
                    }
                    try {
                        // The Message is the single argument. Exceptions thrown inside the
                        // listener arrive wrapped as InvocationTargetException and are only
                        // logged.
                        callbackMethod.invoke(messageListener, message);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                        Logger.e(TAG, "onMessageReceived, invoke error: " +
                                e.getMessage(), e);
                    }
                } else {
                    // 消息对象生成
                    Message message = parseMessage(model);
                    // Custom messages keep the raw data string, so a type 10001 notification
                    // reaches the listener with its data still as JSON text.
                    message.data = model.data;
                    // 回调
                    messageListener.onCustomMessageReceived(message);
                }
            }
        });
    }

    /**
     * Copies the id, the room as groupId, the sender and the type. senderInfo is itself a JSON
     * string decoded into UserInfo, and data is left for the caller.
     */
    private <T> Message<T> parseMessage(RoomNotificationModel model) {
        Message message = new Message();
        message.messageId = model.messageId;
        message.groupId = model.roomId;
        message.senderId = model.senderId;
        message.senderInfo = JSON.parseObject(model.senderInfo, UserInfo.class);
        message.type = model.type;
        return message;
    }
}
