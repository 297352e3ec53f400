/*
 * Tab choices for problem lists: ASK_PROBLEM, FAVOR_PROBLEM and NONE.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

enum ProblemTab
{
  ASK_PROBLEM,
  FAVOR_PROBLEM,
  NONE
}
