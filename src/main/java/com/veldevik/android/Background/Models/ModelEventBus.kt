/*
 * Immutable task id, Byte taskType and Int amount; taskType only spans -128 to 127.
 */
package com.veldevik.android.Background.Models

data class ModelEventBus(val taskId : Int , val taskType: Byte ,  val amount : Int) {
}
