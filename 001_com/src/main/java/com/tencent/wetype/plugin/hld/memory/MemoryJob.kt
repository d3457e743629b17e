package com.tencent.wetype.plugin.hld.memory

import kotlinx.coroutines.Job

/**
 * 内存检测任务
 *
 * @property job 任务
 * @property isAppForeground 任务启动时是否处于前台
 * */
data class MemoryJob(val job: Job, val isAppForeground: Boolean)
