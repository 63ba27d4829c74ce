package ru.pelrorex.modules.utils

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface

import androidx.collection.SimpleArrayMap

object Typefaces {
    private var assets: AssetManager? = null
    private var FONTS_PATH = "fonts/"

    private val fontMap = mapOf(
            "sans-serif-light" to (FONTS_PATH + "Roboto-Light.ttf"),
            "sans-serif-medium" to (FONTS_PATH + "Roboto-Medium.ttf"),
            "sans-serif-regular" to (FONTS_PATH + "Roboto-Regular.ttf"))
    private val typefaceCache = SimpleArrayMap<String, Typeface>()

    val regular: Typeface?
        get() = getTypeface("sans-serif-regular")

    val medium: Typeface?
        get() = getTypeface("sans-serif-medium")

    @JvmStatic
    fun init(context: Context) {
        // Must be called before getTypeface; with assets still null, createFromAsset cannot load a
        // font.
        Typefaces.assets = context.assets
    }

    /**
     * Each typeface is loaded from assets once and then served from the cache; an unknown family
     * throws IllegalArgumentException. Chat items are built off the main thread, so the cache is
     * guarded.
     */
    @Synchronized
    fun getTypeface(fontFamily: String): Typeface? {
        var typeface = typefaceCache[fontFamily]
        if (typeface == null) {
            val fontPath = fontMap[fontFamily]
            ?: throw IllegalArgumentException("Unregistered fontFamily: $fontFamily")
            typeface = Typeface.createFromAsset(assets, fontPath)
            typefaceCache.put(fontFamily, typeface)
        }
        return typeface
    }
}
