/*
 * Enum with two sort constants for problems, NEW and FAVOR.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

enum ProblemSort
{
  NEW,
  FAVOR
}
