/*
 * Supplies pager pages as fragments created on demand through getItem. Adds and removes between
 * startUpdate and finishUpdate are batched into one FragmentTransaction, which is committed and
 * executed at once in finishUpdate. When a page is destroyed, its instance state is kept by
 * position and handed to the next fragment created there. setPrimaryItem gives menu and user
 * visibility only to the current page. saveState and restoreState carry both the saved states and
 * the live fragments across host recreation.
 */
package ru.pelrorex.modules.utils.ui.adapter.pager

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

import timber.log.Timber

/**
 * Аналог FragmentStatePagerAdapter: хранит фрагменты и их сохранённые состояния по позициям
 * и переключает флаги видимости меню и пользователя у текущего фрагмента.
 */
abstract class ControllableFragmentStatePagerAdapter(private val mFragmentManager: FragmentManager) : PagerAdapter() {

    /**
     * Indexed by pager position; a null slot means no fragment is currently instantiated there,
     * and the list grows with null padding as needed.
     */
    private val mFragments = ArrayList<Fragment?>()
    /**
     * Holds the saved instance state for each position, filled when a page is destroyed and
     * applied when that position is instantiated again.
     */
    private val mSavedState = ArrayList<Fragment.SavedState?>()
    /**
     * Collects every add and remove until finishUpdate; it is created lazily, so an update with no
     * changes commits nothing.
     */
    private var mCurTransaction: FragmentTransaction? = null
    private var mCurrentPrimaryItem: Fragment? = null

    abstract fun getItem(position: Int): Fragment

    @SuppressLint("CommitTransaction")
    override fun startUpdate(container: ViewGroup) {
    }

    @SuppressLint("CommitTransaction")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // If we already have this item instantiated, there is nothing to do.
        if (mFragments.size > position) {
            val f: Fragment? = mFragments[position]
            f?.let {
                return it
            }
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction()
        }

        // A new fragment from getItem receives the state saved when this position was last
        // destroyed, so it resumes where it left off.
        val fragment = getItem(position)
        if (mSavedState.size > position) {
            val fss: Fragment.SavedState? = mSavedState[position]
            fss?.let {
                fragment.setInitialSavedState(it)
            }
        }

        // Pads with nulls so the index exists; e.g. size 1 and position 3 adds three nulls to
        // reach size 4.
        while (mFragments.size <= position) {
            mFragments.add(null)
        }

        // New pages start hidden; setPrimaryItem later makes the current one visible.
        fragment.setMenuVisibility(false)
        fragment.userVisibleHint = false

        mFragments[position] = fragment
        mCurTransaction!!.add(container.id, fragment)

        return fragment
    }

    @SuppressLint("CommitTransaction")
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction()
        }
        while (mSavedState.size <= position) {
            mSavedState.add(null)
        }
        // Writing mFragments[position] relies on instantiateItem having already grown the list
        // past this position.
        mSavedState[position] = mFragmentManager.saveFragmentInstanceState(fragment)
        mFragments[position] = null

        mCurTransaction!!.remove(fragment)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // Flags change only when the primary page changes: the old page loses menu and user
        // visibility and the new page gains both.
        if (fragment !== mCurrentPrimaryItem) {
            mCurrentPrimaryItem?.run {
                setMenuVisibility(false)
                userVisibleHint = false
            }
            fragment.run {
                setMenuVisibility(true)
                userVisibleHint = true
            }
            mCurrentPrimaryItem = fragment
        }
    }

    @SuppressLint("CommitTransaction")
    override fun finishUpdate(container: ViewGroup) {
        // Commits with state loss allowed, so no exception is thrown after the host has saved its
        // state, and then runs pending transactions immediately instead of on a later pass.
        mCurTransaction?.run {
            commitAllowingStateLoss()
            mCurTransaction = null
            mFragmentManager.executePendingTransactions()
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view === view
    }

    /**
     * Returns null when there is no saved state and no added fragment; saved states go under
     * "states", and each added fragment is stored by the fragment manager under "f" plus its
     * position, e.g. "f2".
     */
    override fun saveState(): Parcelable? {
        var state: Bundle? = null
        if (mSavedState.size > 0) {
            state = Bundle()
            state.putParcelableArray("states", mSavedState.toTypedArray())
        }

        for (i in mFragments.indices) {
            val f: Fragment? = mFragments[i]
            if (f != null && f.isAdded) {
                if (state == null) {
                    state = Bundle()
                }
                mFragmentManager.putFragment(state, "f$i", f)
            }
        }

        return state
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        state?.let {
            val bundle: Bundle? = it as Bundle
            bundle?.run {
                classLoader = loader
                val fss = getParcelableArray("states")
                mSavedState.clear()
                mFragments.clear()
                fss?.let {
                    for (i in it.indices) {
                        mSavedState.add(it[i] as Fragment.SavedState)
                    }
                }

                // Keys such as "f2" are parsed back to index 2; a fragment the manager cannot find
                // is logged and its slot stays empty.
                for (keyStr in keySet()) {
                    if (keyStr.startsWith("f")) {
                        val index = keyStr.substring(1).toInt()
                        val f = mFragmentManager.getFragment(this, keyStr)
                        f?.let {
                            while (mFragments.size <= index) {
                                mFragments.add(null)
                            }
                            // Restored fragments start with their menu hidden until setPrimaryItem
                            // picks the current page.
                            it.setMenuVisibility(false)
                            mFragments[index] = it
                        }?: run {
                            Timber.w("Bad fragment at key $keyStr")
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for positions beyond the list and for pages that are currently destroyed.
     */
    fun getFragmentForPosition(position: Int): Fragment? {
        return if (mFragments.size > position) {
            mFragments[position]
        } else null
    }
}
