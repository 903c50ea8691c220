/*
 * The ordinals also serve as indices into the answers array and set the order for next and back.
 */
package sdk.surveys.core.profile.ui;

/** The profile wizard's steps, in order. */
public enum ProfileStep {
    MAIL,
    GENDER,
    ZIP_CODE,
    BIRTHDAY,
    EDUCATION,
    EMPLOYMENT,
    CHILDREN,
    MARITAL_STATUS
}
