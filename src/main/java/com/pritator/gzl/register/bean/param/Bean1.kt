/*
 * Carries an identity number together with a secret question's id, text and answer as one
 * Serializable object, with every value starting null until its setter runs; the private fields
 * are reachable only through the paired get and set methods.
 */
package com.pritator.gzl.register.bean.param

import java.io.Serializable

class Bean1 : Serializable {
    private var sfzh: String? = null
    /**
     * Stays null when no question has been chosen, so callers must handle a missing id as well as
     * a missing text.
     */
    private var secretQuestionId: Long? = null
    private var secretQuestion: String? = null
    private var secretAnswer: String? = null

    fun getSfzh(): String? {
        return sfzh
    }

    fun setSfzh(sfzh: String?) {
        this.sfzh = sfzh
    }

    fun getSecretQuestionId(): Long? {
        return secretQuestionId
    }

    fun setSecretQuestionId(secretQuestionId: Long?) {
        this.secretQuestionId = secretQuestionId
    }

    fun getSecretQuestion(): String? {
        return secretQuestion
    }

    fun setSecretQuestion(secretQuestion: String?) {
        this.secretQuestion = secretQuestion
    }

    fun getSecretAnswer(): String? {
        return secretAnswer
    }

    fun setSecretAnswer(secretAnswer: String?) {
        this.secretAnswer = secretAnswer
    }
}
