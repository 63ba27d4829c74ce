/*
 * Binds one team lineup player row: number, name, flags, and age, weight and height. An em dash
 * replaces each missing value. The logo image is handed to the owner through Callback, so the
 * holder never loads images itself.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamlineup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder
import ru.pelrorex.modules.match.R
import ru.pelrorex.modules.match.legacy.util.HolderExtensions
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpPlayerItem
import ru.pelrorex.modules.utils.ui.Views.Companion.find

class PlayerViewHolder(itemView: View, private val callback: Callback) : BaseItemHolder<TeamLineUpPlayerItem>(itemView) {
    private val dash = "\u2014"

    private val logoImage: ImageView?          = itemView.find(R.id.player_logo)
    private val playerNumber: TextView?        = itemView.find(R.id.player_number)
    private val playerName: TextView?          = itemView.find(R.id.player_name)
    private val age: TextView?                 = itemView.find(R.id.player_age)
    private val weight: TextView?              = itemView.find(R.id.player_weight)
    private val height: TextView?              = itemView.find(R.id.player_height)
    private val flagGroup: ViewGroup?          = itemView.find(R.id.player_flags)

    override fun bindData(player: TeamLineUpPlayerItem) {
        // A number of zero or below counts as unknown and shows the dash.
        playerNumber!!.text = if (player.playerNumber > 0) player.playerNumber.toString() else dash
        playerName!!.text = player.playerName
        // The number, name and flag views are dereferenced with !!, so a layout without them
        // throws on bind. The parameter views are optional.
        HolderExtensions.bindFlags(flagGroup!!, player.flagIds)
        setPlayerParams(player)
        callback.loadPlayerLogo(player.logoUrl, logoImage)
    }

    private fun setPlayerParams(item: TeamLineUpPlayerItem) {
        age?.text = if (item.age.isNotEmpty()) item.age else dash
        weight?.text = if (item.weight.isNotEmpty()) item.weight else dash
        height?.text = if (item.height.isNotEmpty()) item.height else dash
    }

    /**
     * Implemented by the list's owner, which receives a possibly null URL and view and decides how
     * to load the image.
     */
    interface Callback {
        fun loadPlayerLogo(logoUrl: String?, imageView: ImageView?)
    }
}
