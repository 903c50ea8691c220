/*
 * Immutable status flag and Int amount; data class equality compares both fields together.
 */
package com.veldevik.android.Background.Models

data class ModelFacebookShareTask( val status: Boolean , val amount: Int) {
}
