/*
 * Immutable value holder whose equals and hashCode compare all six fields, timestamp included.
 */
package com.veldevik.android.Background.Models

data class ModelAuth(val status: Boolean , val id: Int , val refferal: Boolean,
                     val refferal_amount : Int , val review_active :Boolean ,
                     val timestamp: Long) {
}
