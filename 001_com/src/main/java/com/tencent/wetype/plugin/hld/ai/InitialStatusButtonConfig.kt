package com.tencent.wetype.plugin.hld.ai

/**
 * The template's settings for the buttons shown before the first answer (TemplateConfig's
 * initialStatusButtonConfig); the keyboard reads none of its fields.
 */
class InitialStatusButtonConfig
