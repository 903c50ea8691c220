package com.veldevik.android.Libs

import java.util.regex.Pattern

class UserIdGenerator {

    /**
     * Most digits an id may have; it also equals defaultCode's length, so the full code is always
     * 10 characters.
     */
    private val maxLength: Int = 9
    private val defaultCode: String = "X1MEC9IeR"
    /**
     * A digit d is written as charList[d], and the head letter charList[n] records the digit count
     * n.
     */
    private val charList: Array<String> = arrayOf("A","B","C","D","E","F","G","H","K","L")

    /**
     * For 42 the head is "C" and the digits become "EC", which overwrite the last two filler
     * characters, giving "CX-1MEC-9IEC". Ids longer than 9 digits give "".
     */
    fun getCodeToUserId(userId: Int): String{
        val length = userId.toString().count()
        return if(length <= maxLength){
            var code: String = "${charList.get(length)}"

            code += getCharToNumber(userId).let { codeChar ->
                defaultCode.replaceRange((maxLength - length), maxLength, codeChar)
            }

            val first = code.substring(0,2)
            val second = code.substring(2,6)
            val third = code.substring(6,10)
            "${first}-${second}-${third}"
        } else{
            ""
        }
    }

    /**
     * Reverses getCodeToUserId: "CX-1MEC-9IEC" becomes "CX1MEC9IEC", head C gives 2, and the
     * trailing E and C give 42. Failed checks or exceptions return 0.
     */
    fun getUserIdtoCode(code: String): Int{
        var numberStr = ""
        var number = 0
        if(code.length > 0){
            val pattern: Pattern = Pattern.compile("[^A-Za-z0-9]")

            try{
                val cleanCode = pattern.matcher(code).replaceAll("").replace("-", "").trim().toUpperCase()
                val headCode: String = cleanCode.substring(0,1)
                // Head "A" would mean zero digits and an empty numberStr, so it is rejected.
                if(cleanCode.length == 10 && charList.contains(headCode) && headCode != charList.get(0)){
                    // the head letter's index is the number of encoded digits at the end of the code
                    val startPosition: Int = charList.indexOf(headCode)
                    cleanCode.substring(cleanCode.length - startPosition, cleanCode.length)?.forEach {
                        val position = charList.indexOf(it.toString())
                        numberStr += position
                    }


                    number = numberStr.toInt()
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

        return number
    }

    private fun getCharToNumber(userId: Int): String{
        // Maps each decimal digit to the letter at that index, so 42 becomes "EC".
        return userId.toString().fold("") {str, it -> "${str}${charList.get(it.toString().toInt())}" }
    }
}
