/*
 * Holds modAmount and modStatus as Byte, each limited to -128..127, plus a date-time String.
 */
package com.veldevik.android.Background.Models

data class ModelPayoutHistory( val modAmount: Byte,  val modStatus: Byte, val modEventDateTime: String){
}
