/*
 * Bundles a Fragment with its enter and exit AnimEnum values and a FragmentEnum; isBackAble is the
 * only mutable field, so changing it later also changes equals and hashCode results.
 */
package com.veldevik.android.Background.Models

import androidx.fragment.app.Fragment
import com.veldevik.android.Background.Enums.AnimEnum
import com.veldevik.android.Background.Enums.FragmentEnum

data class ModelFragment(val fragment: Fragment, var isBackAble: Boolean, val enterAnim: AnimEnum, val exitAnim: AnimEnum, val fragmentEnum: FragmentEnum) {
}
