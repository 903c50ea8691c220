package sdk.surveys.core.profile.ui;

/**
 * The profile wizard's steps, in order. The ordinal indexes the answers and the titles.
 */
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
