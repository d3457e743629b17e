/*
 * Five ordered strength levels; value mirrors the number that fromStrength accepts.
 */
package com.tencent.wetype.plugin.hld.vibrate

enum class VibrateLevel(val value: Int){

    WEAKEST(0),WEAK(1),DEFAULT(2),STRONGER(3),STRONGEST(4);

    companion object{
        fun fromStrength(strength: Int): VibrateLevel{
            // 0 to 4 map directly; any other number, including negatives, yields STRONGEST.
            return when(strength){
                0 -> WEAKEST
                1 -> WEAK
                2 -> DEFAULT
                3 -> STRONGER
                4 -> STRONGEST
                else -> STRONGEST
            }
        }
    }
}
