/*
 * Enumerates the help and instruction screens, plus a No value.
 */
package com.cydedex.goldtester.model

enum class HelpScreenIs{

    No, HelpComparison, HelpMeasurement, HelpLibrary, InstructionFirstStep, InstructionSecondStep,
}
