/*
 * Lists the fragment kinds as plain constants; the type holds no data or behaviour.
 */
package com.veldevik.android.Background.Enums;

public enum FragmentEnum {
    AUTH_FRAGMENT,
    SUSPEND_FRAGMENT,
    PAYOUT_FRAGMENT,
    DAILY_FRAGMENT,
    REVIEW_FRAGMENT,
    VERIFICATION_FRAGMENT,
    FACEBOOK_SHARE_FRAGMENT,
    INVITE_FRIEND_FRAGMENT;
}
