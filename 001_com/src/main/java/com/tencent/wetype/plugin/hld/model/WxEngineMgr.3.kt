package com.tencent.wetype.plugin.hld.model

import android.os.Looper
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.correct.CorrectSession
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.utils.CharClassifier
import com.tencent.wetype.plugin.hld.utils.DictStore
import com.tencent.wetype.plugin.hld.utils.AlternativeUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wxhld.info.CloudTextCorrectCandidate
import com.tencent.wxhld.info.CloudTextCorrectDetail
import com.tencent.wxhld.info.DictInfo
import java.util.ArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

object WxEngineMgr {

	private suspend fun resetUserDict() {
		DictStore.resetDict()
		CharClassifier.markForceRefresh()
	}

	private suspend fun updateSymbolCandidateResult(fromSymbolAssociation: Boolean, invalidateDataCache: Boolean, candidateType: Int, updateView: Boolean) {
		var type = candidateType
		var updateCurrentView = invalidateDataCache
		val currentList = if (fromSymbolAssociation) {
			//更新符号的候选逻辑
			val isCandidateListEmpty = candidateList.isEmpty()
			ImeLogReportMgr.reportSceneIds(false, isCandidateListEmpty)
			//1、先加载常用标点符号
			val commonCandidates = CharClassifier.getCommonCandidates(invalidateDataCache, AppContext2.getContext())
			cachedSymbolCandidates.clear()
			// Entries from candidateListenersB come ahead of the common symbols.
			if (!candidateListenersB.isNullOrEmpty()) cachedSymbolCandidates.addAll(candidateListenersB)
			//3、添加常用标点符号
			cachedSymbolCandidates.addAll(commonCandidates)
			// The symbol path always uses type -2 and restarts at page 1, whatever candidateType
			// was passed.
			type = -2
			pageIndex = 1
			Logger2.d(TAG,"fromSymbolAssociation update symbol association updateCandidateView:$invalidateDataCache")
			cachedSymbolCandidates
		} else {
			//更新联想的候选逻辑
			Logger2.d(TAG,"fromSymbolAssociation update normal association")
			val candidateView: ImeCandidateView? = ImeCandidateManager.candidateView
			// Here invalidateDataCache is ignored. The view refreshes only if it exists, is not in
			// hot word mode, and updateView is set.
			updateCurrentView = candidateView != null && !candidateView.isHotWordModeEnabled() && updateView
			candidateList
		}
		// 无需刷新候选视图时直接返回
		if (!updateCurrentView) {
			return
		}
		//5、更新候选UI逻辑
		val copyCandidateList = ArrayList(currentList)
		// Off the main thread the update is posted to the main dispatcher; on the main thread
		// UNDISPATCHED runs it at once in the current frame, up to its first suspension.
		ViewScopes.appScope().launch(Dispatchers.Main.immediate, if ((Thread.currentThread().id != Looper.getMainLooper().thread.id)) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED) {
			Logger2.i(TAG,"updateSymbolCandidateResult ${copyCandidateList.size} $type")
			//先更新候选数据
			updateCandidates(copyCandidateList, type, true, false)
			if (!fromSymbolAssociation) {
				resetCachedState()
				clearCachedSymbols()
				notifyCandidatesChanged(false)
			}
			ImeCandidateManager.refreshCandidates(true)
		}
	}

	private suspend fun OnCloudCorrectResult(originText: String?, details: Array<CloudTextCorrectDetail>?, correctText: String?, cloudTextCorrectCandidate: CloudTextCorrectCandidate?, cursorPosition: Int, randomId: Long, flag: Int) {
		if (originText == null) {
			return
		}
		val bytes = originText.toByteArray(Charsets.UTF_8)
		// Results with no details, or more than 10000, are ignored.
		if (details == null || details.size > 10000) {
			return
		} else if (correctText == null) {
			return
		} else if (details.isEmpty()) {
			return
		}
		ImeLogReportMgr.updateAbTestHitInfo(abTestHitInfo = cloudTextCorrectCandidate!!.abTestHitInfo, position = "OnCloudCorrectResult")
		// 光标前的文本（按 UTF-8 字节截取）
		if (cursorPosition < 0 || cursorPosition > bytes.size) {
			return
		}
		// cursorPosition counts UTF-8 bytes, but the session needs a char count. For example,
		// "你好a" with cursorPosition 6 decodes to "你好", so 2 is passed.
		val cursorBytes = ByteArray(cursorPosition)
		bytes.copyInto(cursorBytes, startIndex = 0, endIndex = cursorPosition)
		val cloudCorrectText = String(cursorBytes, Charsets.UTF_8)
		val correctSession = CorrectSession.create(
			randomId,
			originText,
			correctText,
			cloudCorrectText.length,
			details,
			flag
		)
		RecommendCorrectManager.handleCorrectResponse(
			correctSession,
			originText
		)
	}

	private suspend fun cancelEngineWorkerWatchDog(key: Int) {
		sessionMutex.withLock {
			try {
				// Only the job for this key is cancelled. Entries with smaller keys are just
				// removed from the map.
				var job = engineWorkerWatchDogMap[key]
				if (job != null) {
					job.cancel()
				}
				engineWorkerWatchDogMap.remove(key)
				// Stale keys are collected first so the key set is not changed while being
				// iterated.
				val oldEngineTask: MutableList<Int> = ArrayList<Int>()
				for (i in engineWorkerWatchDogMap.keys) {
					if (i < key) {
						oldEngineTask.add(i)
					}
				}
				for (i2 in oldEngineTask) {
					engineWorkerWatchDogMap.remove(i2)
				}
			} catch (e: Throwable) {
				Logger2.e(TAG,"cancelEngineWorkerWatchDog error : " + e.stackTraceToString())
			}
		}
	}

	class DictFdCheckFn(private val dictInfoConfig: Ref.ObjectRef<DictInfoConfig>) : (String) -> Array<DictInfo> {
		override fun invoke(from: String): Array<DictInfo> {
			// The ref is read on each call, so a config reassigned later is used.
			val dictInfo = dictInfoConfig.element.toDictInfos()
			dictInfo.forEach {
				it.assetManager?.let { asset ->
					val file = EngineFacade.extractAsset(asset, it.path)
					Logger2.i(TAG, "initializeEngineImp-check_fd:${file}, ${it.path}, from = $from")
				}
			}
			return dictInfo
		}
	}

	private class FetchMoreCandidateListEmitTask(private val it: CandidateListener, private val copyCandidateList: ArrayList<CandidateWithExtra>) {
		suspend operator fun invoke() {
			val listener = candidateListener ?: return
			// Results from an older candidate iterator are dropped so they are not merged into the
			// current list.
			if (it.mCandidateIterator != listener.mCandidateIterator) {
				Logger2.w(TAG,"fetchMoreCandidateList-engineExecute mCandidateIterator:${it.mCandidateIterator} is invalid!")
				return
			}
			val filterAddList = AlternativeUtil.mergeCandidateLists(candidateList, copyCandidateList)
			setCandidates(filterAddList, CandidateType.FETCH_MORE)
		}
	}

	private class FetchMoreCandidateListFilterLog(private val filterAddList: List<CandidateWithExtra>, private val it: CandidateListener) {
		fun message(): String {
			return "fetchMoreCandidateList-engineExecute size:" + allCandidateList.size + ", filterAddList:" + filterAddList.size + ", mCandidateIterator:" + it.mCandidateIterator
		}
	}

	private object EmitInputLog {
		fun message(text: String, replace: String): String {
			return "OnEmitInputToScreen text[$text] replace[$replace]"
		}
	}

	private object FetchMoreCandidateListLogMessage {
		fun message(): String {
			return "fetchMoreCandidateList"
		}
	}
}
