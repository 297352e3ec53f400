/*
 * Lists the problem kinds as they stand: ASK_PROBLEM, FAVOR_PROBLEM, and NONE.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

enum ProblemType {
    ASK_PROBLEM,
    FAVOR_PROBLEM,
    NONE;
}
