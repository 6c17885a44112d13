/*
 * Checks the top-level validators isValidKana and isValidEmail on typical, empty and null input,
 * and the String extension getExtention. Each test asserts plain true or false results with no
 * Android setup.
 */
package jp.lornedex.utill

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile form's input rules (UserProfileViewModel validates kana names and the e-mail with these). */
class StringUtilsTest {
    @Test
    fun kanaAcceptsKatakanaOnly() {
        assertTrue(isValidKana("ヤマダ"))
        // The long-vowel mark is accepted alongside katakana.
        assertTrue(isValidKana("タロウー"))
        assertFalse(isValidKana("やまだ"))
        assertFalse(isValidKana("山田"))
        assertFalse(isValidKana("Yamada"))
        assertFalse(isValidKana(""))
        assertFalse(isValidKana(null))
    }

    @Test
    fun emailNeedsTextAroundTheAtSign() {
        assertTrue(isValidEmail("taro@example.jp"))
        assertFalse(isValidEmail("taro@"))
        // A space is rejected even with text on both sides of the at sign.
        assertFalse(isValidEmail("taro example@jp.jp"))
        assertFalse(isValidEmail("taro.example.jp"))
        assertFalse(isValidEmail(""))
        assertFalse(isValidEmail(null))
    }

    @Test
    fun extensionIsTheTextAfterTheLastDot() {
        assertTrue("a.b.png".getExtention() == "png")
        // Without a dot, the whole string comes back.
        assertTrue("noext".getExtention() == "noext")
    }
}
