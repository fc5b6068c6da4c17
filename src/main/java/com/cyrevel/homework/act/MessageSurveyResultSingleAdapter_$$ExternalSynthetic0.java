/*
 * Declares a public class with no fields or methods.
 */
package com.cyrevel.homework.act;

public class MessageSurveyResultSingleAdapter_$$ExternalSynthetic0
{
}
