/*
 * Holds an immutable bundle of user fields, counters and timestamps, plus lists of ModelTaskReport
 * and ModelPayoutHistory entries.
 */
package com.veldevik.android.Background.Models

/**
 * Every property has a default except the two lists, so callers must always pass those; equality
 * and copy() cover all seventeen fields.
 */
data class ModelSystem(
    val modId: Int = 0,
    val modFullName: String = "",
    val modEmail: String = "",
    val modGem: Int = 0,
    val modBlock: Boolean = false,
    val modApproval: Boolean = false,
    val modFBShare: Boolean = false,
    val modReview: Boolean = false,
    val modDailyDateTime: Long = 0L,
    val modDailyTaskCount: Int = 0,
    val modWeeklyTaskCount: Int = 0,
    val modAllTimeTaskCount: Int = 0,
    val modServerTimeStamp: Long = 0,
    val modTaskReportList: List<ModelTaskReport>,
    val modPayoutHistoryList: List<ModelPayoutHistory>,
    val modIsMember: Boolean = false,
    val modReviewActive: Boolean = false
)
