/*
 * Evaluates infix arithmetic strings with two stacks, one for operands and one for operators.
 * convertNegative first strips spaces, rewrites each unary minus as 'n' and wraps the whole text
 * in parentheses. evaluate then scans the text, using precedence to decide when pending operators
 * are applied and calculate to apply each one. Bad input, such as missing operands or unknown
 * symbols, becomes NaN rather than an exception.
 */
package calculator

import app.engine.hoboRound

class ExpressionEvaluator
{
    // operator precedence: '+' and '-' -> 1, '*' and '/' -> 2, anything else -> 0
    fun precedence(op: String): Int =
        when
        {
            op == "+" || op == "-" -> 1
            op == "*" || op == "/" -> 2
            else                   -> 0
        }

    // Division follows IEEE rules: x/0.0 gives Infinity and 0.0/0.0 gives NaN.
    fun calculate(left: Double, right: Double, opt: String): Double
    {
        return when (opt)
        {
            "+" -> left + right
            "-" -> left - right
            "*" -> left * right
            "/" -> left / right
            else -> Double.NaN
        }
    }

    fun convertNegative(statement: String): String // drops spaces, marks unary minus signs with 'n' and wraps the statement in parentheses
    {
        var negativeStatement = ""
        val statementWithoutSpaces = statement.replace(" ", "")
        for (char in statementWithoutSpaces.indices)
        {
            // A minus is unary when it starts the text or follows anything but a digit or ')'.
            // Example: "3 - -2" becomes "(3-n2)". Also "2E-3" becomes "2En3", which the number
            // reader turns back into 2E-3.
            if (statementWithoutSpaces[char] == '-' && (char == 0 || !"0123456789)".contains(statementWithoutSpaces[char - 1])))
            {
                negativeStatement += 'n'
            }
            else
            {
                negativeStatement += statementWithoutSpaces[char]
            }
        }
        // The outer parentheses make the final ')' apply every pending operator, and give the
        // number-reading loop a character that always stops it before the end.
        negativeStatement = "($negativeStatement)"
        return negativeStatement
    }

    fun evaluate(statement: String): Double // parser
    {
        val operands = ArrayDeque<Double>()
        val operators = ArrayDeque<String>()
        val rawSymbols = convertNegative(statement)
        var readInNumber: String
        var currentResult = Double.NaN

        var i = 0

        while (i < rawSymbols.length)
        {
            when
            {
                rawSymbols[i] == ' ' -> i++  // "[ignore spaces]"
                rawSymbols[i] in "n0123456789.E" ->
                {
                    readInNumber = ""
                    // The loop needs no length check because the text always ends with ')', which
                    // is not in this set.
                    while (rawSymbols[i] in "n0123456789.E")
                    {
                        readInNumber += rawSymbols[i]
                        i++
                    }
                    // 'n' marks a negative sign
                    currentResult = readInNumber.replace('n', '-').toDoubleOrNull() ?: Double.NaN
                    operands.addLast(currentResult)
                }
                rawSymbols[i] == '(' ->  // ParentheticalTerm: '(' ... ')'
                {
                    operators.addLast(rawSymbols[i].toString())
                    i++
                }
                // Applies stacked operators back to the nearest '('. Example: "(2+3*4)" applies
                // '*' to get 12, then '+' to get 14, then drops '('.
                rawSymbols[i] == ')' ->  // ParentheticalTerm: '(' ... ')'  <=== explicitly "terminated" by the ( ... ) construct
                {
                    while (operators.size > 0 && operators.last() != "(")
                    {
                        val op2 = operands.removeLastOrNull() ?: Double.NaN
                        val op1 = operands.removeLastOrNull() ?: Double.NaN
                        operands.addLast(calculate(op1, op2, operators.removeLast()))
                    }
                    operators.removeLastOrNull() // pop the parentheses symbol
                    i++
                }
                else ->
                {
                    // Using >= makes operators of equal precedence group left to right, so "8-3-2"
                    // gives 3.
                    while (operators.size > 0 && precedence(operators.last()) >= precedence(rawSymbols[i].toString()))
                    {
                        val op2 = operands.removeLastOrNull() ?: Double.NaN
                        val op1 = operands.removeLastOrNull() ?: Double.NaN
                        operands.addLast(calculate(op1, op2, operators.removeLast()))
                    }
                    operators.addLast(rawSymbols[i].toString())
                    i++
                }
            }
        } // <= 'while()' closure

        // This only runs if a '(' is left unmatched; that '(' reaches calculate and produces NaN.
        while (operators.size > 0)
        {
            val op2 = operands.removeLastOrNull() ?: Double.NaN
            val op1 = operands.removeLastOrNull() ?: Double.NaN
            operands.addLast(calculate(op1, op2, operators.removeLast()))
        }

        // The top operand is passed through hoboRound before it is returned.
        return  (operands.lastOrNull() ?: Double.NaN).hoboRound()

    }

}
