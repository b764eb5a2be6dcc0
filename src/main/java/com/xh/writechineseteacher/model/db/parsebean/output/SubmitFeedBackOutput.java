package com.xh.writechineseteacher.model.db.parsebean.output;

/**
 * Declares no fields, so no value from the response is kept here.
 */
public class SubmitFeedBackOutput {
}
