/*
 * Holds one AI-produced candidate: its display text plus the answer, query, summary, title,
 * prompt, source, image bytes, URL, mode, result items and expanded state that came with it. Every
 * field is read and written through its own getter and setter pair, and no setter checks its
 * argument.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.plugin.inspiration.keyboard.AiMode
import com.tencent.wxhld.info.CloudLLMResultItem

class AiAnswerCandidate(index: Int, text: CharSequence? = null) :
    CandidateWithExtra(index, text) {
    /**
     * Shadows the text passed to the base class. getDisplayText returns only this copy, so
     * changing what is shown must go through setText.
     */
    private var text: CharSequence? = text
    private var answer: String? = null

    // query 默认为空字符串
    private var query: String = ""
    private var summary: String? = null
    private var title: String? = null
    private var prompt: String? = null
    private var source: String? = null
    private var imageData: ByteArray? = null
    private var url: String? = null
    /**
     * Stays AiMode.ASK_AI until setType is called.
     */
    private var type: AiMode = AiMode.ASK_AI
    private var items: Array<CloudLLMResultItem>? = null
    /**
     * Starts false and changes only through setExpanded.
     */
    private var isExpanded = false

    override fun getDisplayText(): CharSequence? {
        return text
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }

    fun setAnswer(answer: String?) {
        this.answer = answer
    }

    fun getAnswer(): String? {
        return answer
    }

    fun setQuery(query: String) {
        this.query = query
    }

    /**
     * Never null; returns the empty default until setQuery stores something else.
     */
    fun getQuery(): String {
        return query
    }

    fun setSummary(summary: String?) {
        this.summary = summary
    }

    fun getSummary(): String? {
        return summary
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? {
        return title
    }

    fun setPrompt(prompt: String?) {
        this.prompt = prompt
    }

    fun getPrompt(): String? {
        return prompt
    }

    fun setSource(source: String?) {
        this.source = source
    }

    fun getSource(): String? {
        return source
    }

    fun setImageData(imageData: ByteArray?) {
        this.imageData = imageData
    }

    fun getImageData(): ByteArray? {
        return imageData
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrl(): String? {
        return url
    }

    fun setType(type: AiMode) {
        this.type = type
    }

    fun getType(): AiMode {
        return type
    }

    fun setItems(items: Array<CloudLLMResultItem>?) {
        this.items = items
    }

    fun getItems(): Array<CloudLLMResultItem>? {
        return items
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }
}
