// Stand-in for the maker's server behind the business gateway (WetapBusinessApi), for the commands
// whose answers the app's code reads. No AI model and no speech recogniser: each answer is
// computed from the request, in the types the app parses. 13060/49 (ask AI) gives a plain page
// built from the request, its build id a hash of the page; 4814/34 (group info) a group holding
// the asking device, the shared clipboard switched on, its clipboard version sent back, the
// common words' version; 4814/36
// (send clipboard) the next clipboard version, pushed (4) to the group's devices; 4814/13 (voice translation) the text a run says
// was spoken (say), once audio came, ending a sentence when its request ends. Anything else, or
// a voice request with nothing said, has no answer here (null). A PC of the signed-in user's group
// (this machine, bound once it binds) acts through the pc* calls: the server pushes (WetapBusinessApi.push) what each
// makes it push, in the app's push types (Push, GetGroupInfo).

package com.tencent.wetap.business;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.wetype.pb.GetGroupInfo;
import com.tencent.wetype.pb.Push;
import com.tencent.wetype.pb.RequestAiStartUp;
import com.tencent.wetype.pb.WtVoiceTrans;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ServerAnswers {
    private static final AtomicLong clipboardVersion = new AtomicLong();
    private static final AtomicLong commonWordsVersion = new AtomicLong();
    private static volatile boolean pcBound;
    private static volatile String pcName = pcHost();
    private static volatile long funcSwitch = GetGroupInfo.FunctionSwitch.FunctionSwitchClipboard_VALUE;
    private static volatile String spoken;
    private static final Map<String, Integer> heardBytes = new ConcurrentHashMap<>();

    private ServerAnswers() {
    }

    /** What the user says into the microphone next: the voice sessions that send audio hear it. */
    public static void say(String text) {
        spoken = text;
    }

    static byte[] answer(int cmdId, int cmdSubType, byte[] req) {
        try {
            if (cmdId == 13060 && cmdSubType == 49) return askAi(req);
            if (cmdId == 4814 && cmdSubType == 34) return groupInfo(req);
            if (cmdId == 4814 && cmdSubType == 36) return sendClipboard(req);
            if (cmdId == 4814 && cmdSubType == 13) return voiceTranslate(req);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return null;
    }

    private static byte[] askAi(byte[] req) throws InvalidProtocolBufferException {
        RequestAiStartUp.RequestAIBaseReq base = RequestAiStartUp.RequestAIBaseReq.parseFrom(req);
        RequestAiStartUp.AskCmdReq ask = RequestAiStartUp.AskCmdReq.parseFrom(base.getBody());
        String options = ask.getCmdId() == RequestAiStartUp.AskCmdId.CmdTypePluginAI
                ? ", padding less " + RequestAiStartUp.AskCmdCommonWebReq.parseFrom(ask.getData()).getOptions().getPaddingLess() : "";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + ask.getCmdId() + "</title></head>"
                + "<body><p>" + ask.getCmdId() + " for uin " + base.getUin() + ", cmd " + base.getCmd() + options + "</p></body></html>";
        String buildId = hash(html);
        ByteString data = ask.getCmdId() == RequestAiStartUp.AskCmdId.AskCmdTypeMultiTurn
                ? RequestAiStartUp.AskCmdMultiTurnResp.newBuilder().setHtml(html).setBuildId(buildId).build().toByteString()
                : RequestAiStartUp.AskCmdCommonWebResp.newBuilder().setHtml(html).setBuildId(buildId).build().toByteString();
        return RequestAiStartUp.RequestAIBaseRsp.newBuilder()
                .setBody(RequestAiStartUp.AskCmdResp.newBuilder().setData(data).build().toByteString())
                .build().toByteArray();
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] groupInfo(byte[] req) throws InvalidProtocolBufferException {
        GetGroupInfo.GetGroupInfoReq ask = GetGroupInfo.GetGroupInfoReq.parseFrom(req);
        clipboardVersion.accumulateAndGet(ask.getCurrentClipboardVersion(), Math::max);
        GetGroupInfo.GroupInfo.Builder group = GetGroupInfo.GroupInfo.newBuilder()
                .setGroupId(groupOf(ask.getUin()))
                .setFuncSwitch(funcSwitch)
                .addList(GetGroupInfo.BoundInfo.newBuilder().setUin(ask.getUin())
                        .setDeviceInfo(GetGroupInfo.GroupDeviceInfo.newBuilder().setPlatform(ask.getPlatform())).build())
                .setClipboardMsg(GetGroupInfo.ClipboardMsg.newBuilder().setVersion(ask.getCurrentClipboardVersion()))
                .setUserHotWords(GetGroupInfo.UserHotWords.newBuilder().setVersion(commonWordsVersion.get()));
        if (pcBound) {
            group.addList(pc(group.getGroupId()));
        }
        return GetGroupInfo.GetGroupInfoRsp.newBuilder().setGroup(group).build().toByteArray();
    }

    /** The group of a user's devices: one for each uin, never 0 (no group). */
    private static long groupOf(long uin) {
        return uin | (1L << 40);
    }

    private static byte[] sendClipboard(byte[] req) throws InvalidProtocolBufferException {
        GetGroupInfo.SendClipboardMsgReq send = GetGroupInfo.SendClipboardMsgReq.parseFrom(req);
        long version = pushClipboard(send.getGroupId(), send.getClipboardMsg().toBuilder().setFromUin(send.getUin()));
        return GetGroupInfo.SendClipboardMsgRsp.newBuilder().setErrCode(0).setVersion(version).build().toByteArray();
    }

    /** Keeps a clip as the group's next clipboard version, shown for 180 s, and pushes it (4) to the group's devices. */
    private static long pushClipboard(long group, GetGroupInfo.ClipboardMsg.Builder msg) {
        long version = clipboardVersion.incrementAndGet();
        msg.setVersion(version).setExpiration(180).setExpireAt(System.currentTimeMillis() / 1000 + 180);
        WetapBusinessApi.push(Push.PushMsgEvent.SyncClipboardMsg_VALUE,
                Push.PushClipboardMsg.newBuilder().setGroupId(group).setMsg(msg).build().toByteArray());
        return version;
    }

    /** The PC of the group: its uin. */
    private static long pcUin(long group) {
        return group + 1;
    }

    private static String pcHost() {
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (java.io.IOException e) {
            return "localhost";
        }
    }

    /** The PC as a member of the group: its uin, name and platform (5 a Mac, 6 another PC). */
    private static GetGroupInfo.BoundInfo pc(long group) {
        return GetGroupInfo.BoundInfo.newBuilder().setUin(pcUin(group)).setDeviceInfo(GetGroupInfo.GroupDeviceInfo.newBuilder()
                .setName(pcName).setPlatform(System.getProperty("os.name").startsWith("Mac") ? 5 : 6)).build();
    }

    /**
     * The PC asks to join the group (ask, push 1: to confirm), withdraws (cancel, 3), is bound
     * (bind, 2) or unbound (unbind, 6), is renamed (rename, the bound list changes: 10), or switches
     * the group's functions (switch, 9). Pushes 1 and 3 carry the request as a PushBindSuccess.
     */
    public static void pcBinding(String what, String value) {
        long group = groupOf(WetapBusinessApi.uin());
        Push.PushBindSuccess request = Push.PushBindSuccess.newBuilder().setGroupId(group).setBindId(Long.toString(pcUin(group)))
                .setBoundInfo(pc(group)).build();
        switch (what) {
            case "ask":
                WetapBusinessApi.push(Push.PushMsgEvent.SyncBindReconfirm_VALUE, request.toByteArray());
                break;
            case "cancel":
                WetapBusinessApi.push(Push.PushMsgEvent.SyncBindCancel_VALUE, request.toByteArray());
                break;
            case "bind":
                pcBound = true;
                WetapBusinessApi.push(Push.PushMsgEvent.SyncBindSuccess_VALUE, request.toByteArray());
                break;
            case "unbind":
                pcBound = false;
                WetapBusinessApi.push(Push.PushMsgEvent.SyncUnBind_VALUE, Push.PushUnBind.newBuilder().setGroupId(group).build().toByteArray());
                break;
            case "rename":
                pcName = value;
                WetapBusinessApi.push(Push.PushMsgEvent.SyncOnBoundListChange_VALUE,
                        Push.PushOnBoundListChange.newBuilder().setGroupId(group).build().toByteArray());
                break;
            case "switch":
                funcSwitch = Long.parseLong(value);
                WetapBusinessApi.push(Push.PushMsgEvent.SyncGroupFuncSwitch_VALUE,
                        Push.PushGroupFuncSwitch.newBuilder().setGroupId(group).setFuncSwitch(funcSwitch).build().toByteArray());
                break;
            default:
                throw new IllegalArgumentException(what);
        }
    }

    /** The PC invites the user's devices to a file transfer with its code (push 11). */
    public static void pcInvites(String code) {
        long group = groupOf(WetapBusinessApi.uin());
        GetGroupInfo.BoundInfo pc = pc(group);
        WetapBusinessApi.push(Push.PushMsgEvent.SyncP2PTransferInvite_VALUE, GetGroupInfo.PushP2PTransferInvite.newBuilder()
                .setTransferCode(code).setDeviceName(pc.getDeviceInfo().getName()).setSenderUin(pc.getUin())
                .setSendTime(System.currentTimeMillis() / 1000).setPlatform(pc.getDeviceInfo().getPlatform()).build().toByteArray());
    }

    /** The PC edits the user's common words: their next version, pushed (5). */
    public static void pcEditsCommonWords(String words) {
        WetapBusinessApi.push(Push.PushMsgEvent.SyncCommonWords_VALUE, Push.PushCommonWords.newBuilder()
                .setGroupId(groupOf(WetapBusinessApi.uin())).setVersion(commonWordsVersion.incrementAndGet())
                .setData(ByteString.copyFromUtf8(words)).build().toByteArray());
    }

    /** The PC copies text (a text clip, type 1). */
    public static void pcCopies(String text) {
        long group = groupOf(WetapBusinessApi.uin());
        pushClipboard(group, GetGroupInfo.ClipboardMsg.newBuilder().setFromUin(pcUin(group)).setType(1)
                .setBinaryData(ByteString.copyFromUtf8(text)));
    }

    private static byte[] voiceTranslate(byte[] req) throws InvalidProtocolBufferException {
        String said = spoken;
        if (said == null) {
            return null;
        }
        WtVoiceTrans.ImeVoiceTransRequest voice = WtVoiceTrans.ImeVoiceTransRequest.parseFrom(
                WtVoiceTrans.ImeVoiceTranslateReq.parseFrom(req).getVoiceData());
        int heard = heardBytes.merge(voice.getSessionid(), voice.getData().size(), Integer::sum);
        ByteString text = ByteString.copyFromUtf8(heard > 0 ? said : "");
        WtVoiceTrans.ImeVoiceTransResponse.Builder response = WtVoiceTrans.ImeVoiceTransResponse.newBuilder()
                .setSessionTransText(text)
                .setSessionTransEndflag(voice.getEndFlag());
        if (voice.getEndFlag() != 0) {
            response.addSessionFinishedVoiceids(voice.getVoiceid())
                    .setLastFinishedVoiceId(voice.getVoiceid())
                    .setSessionFinishedSessionText(text);
            heardBytes.remove(voice.getSessionid());
            spoken = null;
        }
        return WtVoiceTrans.ImeVoiceTranslateResp.newBuilder()
                .setTranslateResult(response.build().toByteString()).build().toByteArray();
    }
}
