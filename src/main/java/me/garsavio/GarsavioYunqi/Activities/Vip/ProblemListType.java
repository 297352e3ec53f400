/*
 * Declares the constants ASK_PROBLEM, FAVOR_PROBLEM and NONE, with no logic attached.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

enum ProblemListType {
    ASK_PROBLEM, FAVOR_PROBLEM, NONE
}
