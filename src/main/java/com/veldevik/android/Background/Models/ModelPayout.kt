/*
 * Wraps a single status flag so it is compared and copied by value.
 */
package com.veldevik.android.Background.Models

data class ModelPayout(val status: Boolean) {
}
