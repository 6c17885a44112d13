package jp.lornedex.ui.search.filteryear

import androidx.lifecycle.m_2

import jp.lornedex.ui.BaseViewModel

/**
 * Declares no members of its own beyond those it inherits.
 */
class FilterPremiumViewModel : BaseViewModel(), m_2 {

}
