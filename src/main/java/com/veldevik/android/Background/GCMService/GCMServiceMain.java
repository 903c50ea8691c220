/*
 * Handles incoming Firebase data messages. It reads the task ID, type and amount from the payload,
 * shows a notification, then broadcasts the same values as a sticky EventBus event.
 */
package com.veldevik.android.Background.GCMService;

import android.annotation.SuppressLint;

import com.veldevik.android.Background.Models.ModelEventBus;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import common.app.base.helper.notification.TaskNotification;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public final class GCMServiceMain extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String taskIdValue = remoteMessage.getData().get("task_id");
        // A missing task_id, task_type or amount makes checkNotNull throw, and a non-numeric value
        // makes the parse throw, so neither the notification nor the event follows.
        Intrinsics.checkNotNull(taskIdValue);
        int taskId = Integer.parseInt(taskIdValue);
        String taskTypeValue = remoteMessage.getData().get("task_type");
        Intrinsics.checkNotNull(taskTypeValue);
        // task_type must fit a byte, -128 to 127; a value such as "300" fails to parse.
        byte taskType = Byte.parseByte(taskTypeValue);
        String amountValue = remoteMessage.getData().get("amount");
        Intrinsics.checkNotNull(amountValue);
        int amount = Integer.parseInt(amountValue);
        new TaskNotification(this).show(taskType, amount);
        EventBus eventBus = EventBus.getDefault();
        ModelEventBus event = new ModelEventBus(taskId, taskType, amount);
        // Kept as a sticky event so later subscribers still receive it
        eventBus.postSticky(event);
    }
}
