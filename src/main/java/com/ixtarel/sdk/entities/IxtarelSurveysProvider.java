/*
 * Provider entry whose surveys array stays null when the JSON has no surveys key.
 */
package com.ixtarel.sdk.entities;

import java.io.Serializable;

/** A surveys provider with the surveys it offers the user now. */
public class IxtarelSurveysProvider implements Serializable {

    private IxtarelSurvey[] surveys;

    public IxtarelSurvey[] getSurveys() {
        return surveys;
    }
}
