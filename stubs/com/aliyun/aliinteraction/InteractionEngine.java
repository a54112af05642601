// Replacement, in this process, of the live-room SDK and its server (README).
package com.aliyun.aliinteraction;

import android.text.TextUtils;

import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.aliyun.aliinteraction.base.Callback;
import com.aliyun.aliinteraction.base.Error;
import com.aliyun.aliinteraction.listener.OnMessageListener;
import com.aliyun.aliinteraction.listener.SimpleEngineListener;
import com.aliyun.aliinteraction.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** One per process: the logged-in user, the engine listeners and each group's message listener. */
public class InteractionEngine {
    private static final InteractionEngine INSTANCE = new InteractionEngine();

    private final List<SimpleEngineListener> listeners = new CopyOnWriteArrayList<>();
    final Map<String, RoomNotificationListenerAdapter> messageListeners = new HashMap<>();
    private final InteractionService interactionService = new InteractionService(this);
    private EngineConfig config;
    private String currentUserId;

    public static InteractionEngine instance() {
        return INSTANCE;
    }

    public void init(EngineConfig config) {
        this.config = config;
    }

    public void register(SimpleEngineListener listener) {
        listeners.add(listener);
    }

    public void unregister(SimpleEngineListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the config's token accessor for a token. A non-empty access token logs userId in and
     * tells each listener CS_AUTHED; otherwise each listener gets onError and no one logs in.
     */
    public void login(String userId) {
        config.tokenAccessor.getToken(userId, new Callback<IToken>() {
            @Override
            public void onSuccess(IToken token) {
                if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
                    onError(new Error("empty access token"));
                    return;
                }
                currentUserId = userId;
                for (SimpleEngineListener listener : listeners) {
                    listener.onConnectionStatusChanged(DPSConnectionStatus.CS_AUTHED);
                }
            }

            @Override
            public void onError(Error error) {
                for (SimpleEngineListener listener : listeners) {
                    listener.onError(error);
                }
            }
        });
    }

    public boolean isLogin() {
        return currentUserId != null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout(Callback<Void> callback) {
        currentUserId = null;
        Util.callSuccess(callback);
    }

    public InteractionService getInteractionService() {
        return interactionService;
    }

    /** The group's events reach listener from now on, in place of an earlier one. */
    public void setMessageListener(String groupId, OnMessageListener listener) {
        messageListeners.put(groupId, new RoomNotificationListenerAdapter(listener));
    }
}
