/*
 * Plain fields SupportAdapter shows as a row's question and answer.
 */
package com.sms.sms;

/**
 * One question of the support screen with its answer.
 */
public class SupportItem {
    public String question_descr;
    public String answer_descr;
}
