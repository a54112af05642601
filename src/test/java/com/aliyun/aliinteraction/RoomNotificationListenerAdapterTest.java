/*
 * Checks that RoomNotificationListenerAdapter hands a room notification to the listener's
 * onJoinGroup only when its type is the join-group type and its data parses as JSON. notify builds
 * a notification with a fixed sender JSON and passes it to onChatMessage. The listener records
 * every join message in received, and the test then reads that list.
 */
package com.aliyun.aliinteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.dingpaas.room.RoomNotificationModel;
import com.aliyun.aliinteraction.listener.SimpleMessageListener;
import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomNotificationListenerAdapterTest {
    private final List<Message<?>> received = new ArrayList<>();
    private final RoomNotificationListenerAdapter adapter = new RoomNotificationListenerAdapter(new SimpleMessageListener() {
        @Override
        public void onJoinGroup(Message<JoinGroupModel> message) {
            received.add(message);
        }
    });

    private void notify(int type, String data) {
        RoomNotificationModel model = new RoomNotificationModel();
        model.type = type;
        model.data = data;
        model.senderInfo = "{\"userId\":\"u1\",\"userNick\":\"Ann\"}";
        adapter.onChatMessage(model);
    }

    @Test
    public void systemTypesNeedMappingAndParsableBody() {
        // Neither of these two calls may reach onJoinGroup: the first uses type 7, and the second
        // uses the join type with data that is not JSON.
        notify(7, "{}");
        notify(MessageTypeMapping.TYPE_JOIN_GROUP, "not json");
        assertTrue(received.isEmpty());
        notify(MessageTypeMapping.TYPE_JOIN_GROUP, "{\"userNick\":\"Ann\"}");
        // The data JSON is parsed into the JoinGroupModel that the message carries as its data.
        assertEquals("Ann", ((JoinGroupModel) received.get(0).data).userNick);
    }
}
