package ru.pelrorex.modules.playoff.ui.utils

import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.model.SpacerParams

/**
 * Each stage has a numeric id used only by byId, a match count and a name resource; spacersPlaces
 * defaults to empty, so stages without entries get no spacers.
 */
enum class FinalType constructor(
    private val id: Int,
    private val matchesCount: Int,
    private val nameRes: Int,
    val spacersPlaces: List<SpacerParams> = listOf()
) {

    /**
     * 1/8 финала: нужно ли все руками переделывать таким образом, чтобы
     * распределение матчей по местам зависело только от количества матчей в этапе.
     * */
    EIGHTS_FINAL(7, 8, R.string.eights_final_name, listOf(SpacerParams(2, true, false), SpacerParams(5, false, false), SpacerParams(8, true, false))),
    QUARTER_FINAL(8, 4, R.string.fours_final_name, listOf(SpacerParams(1, false, true), SpacerParams(3, true, false), SpacerParams(5, false, true))),
    SEMI_FINAL(3, 2, R.string.semi_final_name, listOf(SpacerParams(1, false, true))),
    THIRD_PLACE(2, 1, R.string.third_place_stage_name),
    FINAL(1, 1, R.string.final_name),
    UNKNOWN(0, 0, 0);

    companion object {
        /**
         * Any id that matches no stage, including 0, maps to UNKNOWN, so callers never receive
         * null.
         */
        fun byId(id: Int) = when (id) {
            FINAL.id -> FINAL
            THIRD_PLACE.id -> THIRD_PLACE
            SEMI_FINAL.id -> SEMI_FINAL
            QUARTER_FINAL.id -> QUARTER_FINAL
            EIGHTS_FINAL.id -> EIGHTS_FINAL
            else -> UNKNOWN
        }
    }

}
