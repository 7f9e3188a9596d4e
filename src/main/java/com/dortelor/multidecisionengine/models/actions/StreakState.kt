/*
 * Three streak transitions: a new streak, a continued one, or a break.
 */
package com.dortelor.multidecisionengine.models.actions

enum class StreakState(){
    NEW, CONTINUE, BREAK;
}
