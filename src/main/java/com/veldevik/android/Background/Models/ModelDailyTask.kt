/*
 * Immutable pair of a status flag and an Int amount, compared by value.
 */
package com.veldevik.android.Background.Models

data class ModelDailyTask(val status: Boolean,  val amount: Int){
}
