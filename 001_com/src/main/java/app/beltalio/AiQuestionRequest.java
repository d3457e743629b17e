/*
 * Holds one AI question request as a protobuf-lite message with 44 numbered fields of strings,
 * int64 values, enum numbers and one nested ProductInfo. Callers fill it through Builder, whose
 * setters copy the working instance on write and then call the private setters or assign fields
 * directly. Reading runs through dynamicMethod, which maps each wire tag to its field.
 * getSerializedSize and writeTo emit fields in field-number order and skip zero, empty or
 * named-default values. One immutable DEFAULT_INSTANCE is shared as the empty message, the seed
 * for newBuilder and the template for the lazily created parser.
 */
package app.beltalio;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 **基础请求**
 */
public final class AiQuestionRequest extends
                                     GeneratedMessageLite<AiQuestionRequest, AiQuestionRequest.Builder> implements
                                                                                                        MessageLiteOrBuilder {
  /**
   * Used at two points here: the NEW_MUTABLE_INSTANCE case and the static initializer. Callers get
   * instances through newBuilder or parsing.
   */
  private AiQuestionRequest() {}
  /**
   * Field 1. Null means the field is absent, and writeTo and getSerializedSize test this raw field
   * rather than getContext.
   */
  private ProductInfo context_;
  /**
   **顶屏上下文
   */
  public ProductInfo getContext() {
    // Callers never see null: an unset context yields the shared empty ProductInfo, so reading
    // nested values needs no null check.
    return context_ == null ? ProductInfo.getDefaultInstance() : context_;
  }
  /**
   **顶屏上下文
   */
  private void setContext(ProductInfo value) {
    // getClass() dereferences value, so a null argument throws NullPointerException before the
    // field changes. Each string and enum setter below uses the same guard.
    value.getClass();
  context_ = value;
    
  }
  /**
   * Holds the enum's number, not the enum object, so a number read from the stream with no
   * matching constant is still kept and written back unchanged.
   */
  private int keyboardType_;
  /**
   **键盘类型*
   **全键、T9
   */
  private void setKeyboardType(KeyboardType2 value) {
    value.getClass();
    // Field 2 is written only when this number differs from keyboard_type_full_pinyin's number, so
    // that constant is what an unset field reads as.
    keyboardType_ = value.getNumber();
    
  }
  /**
   * Field 3, kept as an enum number; it is omitted from output when equal to
   * wt_ai_question_action_invalid's number.
   */
  private int questionAction_;
  /**
   **发起时机
   */
  private void setQuestionAction(AiAction value) {
    value.getClass();
    questionAction_ = value.getNumber();
    
  }
  /**
   * An empty string means unset for this and every other string field. None of them can hold null,
   * because the setters reject null and the parser always yields a string.
   */
  private String requestId_ = "";
  /**
   **trace id,用户标识本次coban请求
   */
  public String getRequestId() {
    return requestId_;
  }
  private void setRequestId(String value) {
    value.getClass();
  requestId_ = value;
    
  }
  private String traceId_ = "";
  /**
   **trace id,用户标识本次coban请求
   */
  public String getTraceId() {
    return traceId_;
  }
  private void setTraceId(String value) {
    value.getClass();
  traceId_ = value;
    
  }
  private String question_ = "";
  /**
   **问题
   */
  public String getQuestion() {
    return question_;
  }
  private void setQuestion(String value) {
    value.getClass();
  question_ = value;
    
  }
  /**
   * Takes a raw int instead of an enum, so any number is stored as given. It is written as enum
   * field 7 unless it equals candidate_scene_invalid's number.
   */
  private int candidateScene_;
  /**
   **候选界面
   */
  private void setCandidateScene(int value) {
      candidateScene_ = value;
    
  }
  /**
   * Field 8. Zero counts as unset, so a start time of exactly 0 is never written and reads back as
   * 0 anyway.
   */
  private long startTime_;
  /**
   **开始时间
   */
  private void setStartTime(long value) {
    
    startTime_ = value;
  }
  private long endTime_;
  /**
   **结束时间
   */
  private void setEndTime(long value) {
    
    endTime_ = value;
  }
  /**
   **耗时
   */
  private long elapsedTime_;
  /**
   * Field 11. Like every int64 field here, it is encoded as a plain varint, so negative ids cost
   * ten bytes on the wire.
   */
  private long questionId_;
  /**
   **问题rowid
   */
  private void setQuestionId(long value) {
    
    questionId_ = value;
  }
  /**
   **message sequence,序列号，表示问题请求中的第x次请求
   */
  private long sequence_;
  /**
   * Field 13. Because zero is never written, a first attempt and a request that never set this
   * field look the same on the wire.
   */
  private long retryCount_;
  /**
   **重试计数，默认0：首次
   */
  private void setRetryCount(long value) {
    
    retryCount_ = value;
  }
  /**
   * Field 14, kept as an enum number. It is omitted when equal to wt_ai_question_source_invalid's
   * number.
   */
  private int questionSource_;
  /**
   **问题来源
   */
  private void setQuestionSource(AiQuestionSource value) {
    value.getClass();
    questionSource_ = value.getNumber();
    
  }
  private long batchSize_;
  /**
   **相似内容批大小N
   */
  private void setBatchSize(long value) {
    
    batchSize_ = value;
  }
  /**
   * Field 16 is the first field whose wire tag needs two bytes: (16 << 3) | 2 = 130, which is at
   * least 128.
   */
  private String prompt_ = "";
  /**
   **prompt
   */
  public String getPrompt() {
    return prompt_;
  }
  private void setPrompt(String value) {
    value.getClass();
  prompt_ = value;
    
  }
  private long sendTime_;
  /**
   **发送时间
   */
  private void setSendTime(long value) {
    
    sendTime_ = value;
  }
  /**
   **收到时间
   */
  private long receiveTime_;
  /**
   **耗时
   */
  private long costTime_;
 
  /**
   * Field 20. No private setter exists; Builder.setKeyword assigns this field directly.
   */
  private String keyword_ = "";
  /**
   **补全关键字
   */
  public String getKeyword() {
    return keyword_;
  }
  
  private String suggestion_ = "";
  /**
   **入参k
   */
  public String getSuggestion() {
    return suggestion_;
  }
  private void setSuggestion(String value) {
    value.getClass();
  suggestion_ = value;
    
  }
  
  private String summary_ = "";
  /**
   **上文
   */
  public String getSummary() {
    return summary_;
  }
  private void setSummary(String value) {
    value.getClass();
  summary_ = value;
    
  }
  
  private String answer_ = "";
  /**
   **下文
   */
  public String getAnswer() {
    return answer_;
  }
  private void setAnswer(String value) {
    value.getClass();
  answer_ = value;
    
  }
  /**
   * Field 24. The whole long is written as an int64 varint, so any bit pattern survives a round
   * trip.
   */
  private long flags_;
  /**
   **标记
   */
  private void setFlags(long value) {
    
    flags_ = value;
  }
  private String tag_ = "";
  /**
   **指定模型tag
   */
  public String getTag() {
    return tag_;
  }
  private void setTag(String value) {
    value.getClass();
  tag_ = value;
    
  }
  private long version_;
  /**
   **one back检索功能版本
   */
  private void setVersion(long value) {
    
    version_ = value;
  }
  private long userId_;
  /**
   **userid
   */
  private void setUserId(long value) {
    
    userId_ = value;
  }

  
  /**
   * Field 28, set through Builder.setAnswerText.
   */
  private String answerText_ = "";
  /**
   **回显内容-替换suffix
   */
  public String getAnswerText() {
    return answerText_;
  }
  private void setAnswerText(String value) {
    value.getClass();
  answerText_ = value;
    
  }
  /**
   **回答个数
   */
  private long answerCount_;
  /**
   **一问多答次序
   */
  private long answerSeq_;
 
  /**
   * Field 31. Builder.setCategory is the only writer outside parsing and visiting.
   */
  private String category_ = "";
  /**
   * <pre>
   * 回答问题分类
   * </pre>
   */
  public String getCategory() {
    return category_;
  }
  private void setCategory(
      String value) {
    value.getClass();
  category_ = value;
    
  }
  private String scene_ = "";
  /**
   * <pre>
   * 用户所处的App；例如pc。IOS等
   * </pre>
   *
   * @return The scene.
   */
  public String getScene() {
    return scene_;
  }
  /**
   * <pre>
   * 用户所处的App；例如pc。IOS等
   * </pre>
   *
   * @param value The scene to set.
   */
  private void setScene(
      String value) {
    value.getClass();
  scene_ = value;
    
  }
  
  
  /**
   * Field 33. It is filled only by Builder.setExtraInfo, by parsing or by a visit.
   */
  private String extraInfo_ = "";
  /**
   * <pre>
   * 透传字段
   * </pre>
   *
   * @return The extraInfo.
   */
  public String getExtraInfo() {
    return extraInfo_;
  }
 
  
  /**
   * <pre>
   * 命中次数
   * </pre>
   */
  private long hitCount_;
  /**
   * Field 35. No setter exists, so its value comes only from parsing tag 282 or from a visit.
   */
  private String locale_ = "";
  /**
   * <pre>
   * 地域；
   * </pre>
   *
   * @return The locale.
   */
  public String getLocale() {
    return locale_;
  }
  
  
  /**
   * Field 36, written only when non-zero, so a level of 0 is the absent value on the wire.
   */
  private long levelId_;
  /**
   * <pre>
   * 用户级别；0为免费用户
   * </pre>
   *
   * @param value The levelId to set.
   */
  private void setLevelId(long value) {
    
    levelId_ = value;
  }
  private long rank_;
  /**
   * <pre>
   * 种子用户，0为非种子用户，1为种子用户
   * </pre>
   *
   * @param value The rank to set.
   */
  private void setRank(long value) {
    
    rank_ = value;
  }

  
  private String contentType_ = "";
  /**
   * <pre>
   * 文字结束符标记 &lt;|im_end|&gt; or &lt;/s&gt;
   * </pre>
   *
   * @return The contentType.
   */
  public String getContentType() {
    return contentType_;
  }
  /**
   * <pre>
   * 文字结束符标记 &lt;|im_end|&gt; or &lt;/s&gt;
   * </pre>
   *
   * @param value The contentType to set.
   */
  private void setContentType(
      String value) {
    value.getClass();
  contentType_ = value;
    
  }
  
 
  /**
   * Field 39 has no setter. It is written unless it equals wr_ai_chat_action_enter's number, and
   * can only change through parsing or a visit.
   */
  private int chatAction_;
 
  /**
   * <pre>
   * 回话基类
   * </pre>
   */
  private long chatId_;

  
  /**
   * Field 41. Builder.setTitle assigns it directly.
   */
  private String title_ = "";
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * @return The title.
   */
  public String getTitle() {
    return title_;
  }
 
  private String detail_ = "";
  /**
   * @return The detail.
   */
  public String getDetail() {
    return detail_;
  }
  /**
   * @param value The detail to set.
   */
  private void setDetail(
      String value) {
    value.getClass();
  detail_ = value;
    
  }
 
  
  /**
   * Field 43. Zero is both the unset value and what is never sent.
   */
  private long timeout_;
  /**
   * <pre>
   * 客户端请求超时时间
   * </pre>
   *
   * @param value The timeout to set.
   */
  private void setTimeout(long value) {
    
    timeout_ = value;
  }
  private String reason_ = "";
  /**
   * <pre>
   * 下游模块的参数
   * </pre>
   *
   * @return The reason.
   */
  public String getReason() {
    return reason_;
  }
  /**
   * <pre>
   * 下游模块的参数
   * </pre>
   *
   * @param value The reason to set.
   */
  private void setReason(
      String value) {
    value.getClass();
  reason_ = value;
    
  }

  /**
   * The builder starts from the shared empty instance, so every field begins at its zero, empty or
   * null default.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   **基础请求**
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AiQuestionRequest, Builder> implements
      MessageLiteOrBuilder {
    /**
     * Seeds the builder with DEFAULT_INSTANCE; the first setter call's copyOnWrite replaces it
     * with a private mutable copy before anything changes.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     **trace id,用户标识本次coban请求
     */
    public Builder setTraceId(
        String value) {
      // copyOnWrite must run before the mutation so the shared default, or a message already
      // returned from build, is not changed by later setter calls.
      copyOnWrite();
      instance.setTraceId(value);
      return this;
    }

    public Builder setSummary(String value) {
      copyOnWrite();
      instance.setSummary(value);
      return this;
    }
    /**
     **指定模型tag
     */
    public Builder setTag(
        String value) {
      copyOnWrite();
      instance.setTag(value);
      return this;
    }

    /**
     * Forwards the enum to the private setter, which stores only its number.
     */
    public Builder setQuestionSource(AiQuestionSource value) {
      copyOnWrite();
      instance.setQuestionSource(value);
      return this;
    }
    /**
     **问题分类
     */
    public Builder setCategory(
        String value) {
      copyOnWrite();
      instance.setCategory(value);
      return this;
    }
   
    /**
     **下游模块的参数
     */
    public Builder setReason(
        String value) {
      copyOnWrite();
      instance.setReason(value);
      return this;
    }
   
    
    public Builder setRank(long value) {
      copyOnWrite();
      instance.setRank(value);
      return this;
    }
    
    public Builder setLevelId(long value) {
      copyOnWrite();
      instance.setLevelId(value);
      return this;
    }

    public Builder setQuestionAction(AiAction value) {
      copyOnWrite();
      instance.setQuestionAction(value);
      return this;
    }

    public Builder setAnswerText(String value) {
      copyOnWrite();
      instance.setAnswerText(value);
      return this;
    }
    
    public Builder setSuggestion(String value) {
      copyOnWrite();
      instance.setSuggestion(value);
      return this;
    }
   
    public Builder setContentType(String value) {
      copyOnWrite();
      instance.setContentType(value);
      return this;
    }

    public Builder setVersion(long value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }

    public Builder setFlags(long value) {
      copyOnWrite();
      instance.setFlags(value);
      return this;
    }
    
    public Builder setCandidateScene(int value) {
      copyOnWrite();
      instance.setCandidateScene(value);
      return this;
    }
    /**
     * A null context is rejected by the private setter's null check, which runs after copyOnWrite
     * has already made the copy.
     */
    public Builder setContext(ProductInfo value) {
      copyOnWrite();
      instance.setContext(value);
      return this;
    }

    public Builder setAnswer(String value) {
      copyOnWrite();
      instance.setAnswer(value);
      return this;
    }
    
    public Builder setQuestion(String value) {
      copyOnWrite();
      instance.setQuestion(value);
      return this;
    }
    public Builder setQuestionId(long value) {
      copyOnWrite();
      instance.setQuestionId(value);
      return this;
    }

    public Builder setDetail(String value) {
      copyOnWrite();
      instance.setDetail(value);
      return this;
    }
    
    public Builder setUserId(long value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }

    public Builder setStartTime(long value) {
      copyOnWrite();
      instance.setStartTime(value);
      return this;
    }

    public Builder setSendTime(long value) {
      copyOnWrite();
      instance.setSendTime(value);
      return this;
    }
    
    public Builder setPrompt(String value) {
      copyOnWrite();
      instance.setPrompt(value);
      return this;
    }

    public Builder setScene(String value) {
      copyOnWrite();
      instance.setScene(value);
      return this;
    }
    
    public Builder setKeyboardType(KeyboardType2 value) {
      copyOnWrite();
      instance.setKeyboardType(value);
      return this;
    }
    

    public Builder setBatchSize(long value) {
      copyOnWrite();
      instance.setBatchSize(value);
      return this;
    }
    
    public Builder setEndTime(long value) {
      copyOnWrite();
      instance.setEndTime(value);
      return this;
    }

    public Builder setRetryCount(long value) {
      copyOnWrite();
      instance.setRetryCount(value);
      return this;
    }

    public Builder setTimeout(long value) {
      copyOnWrite();
      instance.setTimeout(value);
      return this;
    }

    public Builder setRequestId(String value) {
      copyOnWrite();
      instance.setRequestId(value);
      return this;
    }

    // The keyword, extra-info and title fields had getters only; the AI question jobs fill them.
    public Builder setKeyword(String value) {
      // The null check runs before copyOnWrite, so a null argument fails without copying the
      // instance. The field is then assigned directly, since no private setter exists for it.
      value.getClass();
      copyOnWrite();
      instance.keyword_ = value;
      return this;
    }

    public Builder setExtraInfo(String value) {
      value.getClass();
      copyOnWrite();
      instance.extraInfo_ = value;
      return this;
    }

    public Builder setTitle(String value) {
      value.getClass();
      copyOnWrite();
      instance.title_ = value;
      return this;
    }
  }
  /**
   * Single dispatch point protobuf-lite calls for object creation, builders, merging, parsing and
   * the parser. Cases that break instead of returning fall through to the final DEFAULT_INSTANCE
   * return.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AiQuestionRequest();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing needs freezing, since the message holds no repeated or map fields, only scalars,
        // strings and one message reference.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // arg0 is the visitor and arg1 the other message. Each line below passes both sides'
        // values together with their presence flags.
        Visitor visitor = (Visitor) arg0;
        AiQuestionRequest other = (AiQuestionRequest) arg1;
        context_ = visitor.visitMessage(context_, other.context_);
        // Presence is judged by non-zero or non-empty, so a field holding 0 or "" on the other
        // side counts as unset. Example: this side has retryCount_ 2 and the other has 0, so
        // nothing marks the other's value as present.
        keyboardType_ = visitor.visitInt(keyboardType_ != 0, keyboardType_, other.keyboardType_ != 0, other.keyboardType_);
        questionAction_ = visitor.visitInt(questionAction_ != 0, questionAction_, other.questionAction_ != 0, other.questionAction_);
        requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_, !other.requestId_.isEmpty(), other.requestId_);
        traceId_ = visitor.visitString(!traceId_.isEmpty(), traceId_, !other.traceId_.isEmpty(), other.traceId_);
        question_ = visitor.visitString(!question_.isEmpty(), question_, !other.question_.isEmpty(), other.question_);
        candidateScene_ = visitor.visitInt(candidateScene_ != 0, candidateScene_, other.candidateScene_ != 0, other.candidateScene_);
        startTime_ = visitor.visitLong(startTime_ != 0L, startTime_, other.startTime_ != 0L, other.startTime_);
        endTime_ = visitor.visitLong(endTime_ != 0L, endTime_, other.endTime_ != 0L, other.endTime_);
        // elapsedTime_ (field 10) has no setter. Together with parsing, this visit is one of its
        // only two writers, as it is for sequence_, receiveTime_, costTime_, answerCount_,
        // answerSeq_, hitCount_ and chatId_.
        elapsedTime_ = visitor.visitLong(elapsedTime_ != 0L, elapsedTime_, other.elapsedTime_ != 0L, other.elapsedTime_);
        questionId_ = visitor.visitLong(questionId_ != 0L, questionId_, other.questionId_ != 0L, other.questionId_);
        sequence_ = visitor.visitLong(sequence_ != 0L, sequence_, other.sequence_ != 0L, other.sequence_);
        retryCount_ = visitor.visitLong(retryCount_ != 0L, retryCount_, other.retryCount_ != 0L, other.retryCount_);
        questionSource_ = visitor.visitInt(questionSource_ != 0, questionSource_, other.questionSource_ != 0, other.questionSource_);
        batchSize_ = visitor.visitLong(batchSize_ != 0L, batchSize_, other.batchSize_ != 0L, other.batchSize_);
        prompt_ = visitor.visitString(!prompt_.isEmpty(), prompt_, !other.prompt_.isEmpty(), other.prompt_);
        sendTime_ = visitor.visitLong(sendTime_ != 0L, sendTime_, other.sendTime_ != 0L, other.sendTime_);
        receiveTime_ = visitor.visitLong(receiveTime_ != 0L, receiveTime_, other.receiveTime_ != 0L, other.receiveTime_);
        costTime_ = visitor.visitLong(costTime_ != 0L, costTime_, other.costTime_ != 0L, other.costTime_);
        keyword_ = visitor.visitString(!keyword_.isEmpty(), keyword_, !other.keyword_.isEmpty(), other.keyword_);
        suggestion_ = visitor.visitString(!suggestion_.isEmpty(), suggestion_, !other.suggestion_.isEmpty(), other.suggestion_);
        summary_ = visitor.visitString(!summary_.isEmpty(), summary_, !other.summary_.isEmpty(), other.summary_);
        answer_ = visitor.visitString(!answer_.isEmpty(), answer_, !other.answer_.isEmpty(), other.answer_);
        flags_ = visitor.visitLong(flags_ != 0L, flags_, other.flags_ != 0L, other.flags_);
        tag_ = visitor.visitString(!tag_.isEmpty(), tag_, !other.tag_.isEmpty(), other.tag_);
        version_ = visitor.visitLong(version_ != 0L, version_, other.version_ != 0L, other.version_);
        userId_ = visitor.visitLong(userId_ != 0L, userId_, other.userId_ != 0L, other.userId_);
        answerText_ = visitor.visitString(!answerText_.isEmpty(), answerText_, !other.answerText_.isEmpty(), other.answerText_);
        answerCount_ = visitor.visitLong(answerCount_ != 0L, answerCount_, other.answerCount_ != 0L, other.answerCount_);
        answerSeq_ = visitor.visitLong(answerSeq_ != 0L, answerSeq_, other.answerSeq_ != 0L, other.answerSeq_);
        category_ = visitor.visitString(!category_.isEmpty(), category_, !other.category_.isEmpty(), other.category_);
        scene_ = visitor.visitString(!scene_.isEmpty(), scene_, !other.scene_.isEmpty(), other.scene_);
        extraInfo_ = visitor.visitString(!extraInfo_.isEmpty(), extraInfo_, !other.extraInfo_.isEmpty(), other.extraInfo_);
        hitCount_ = visitor.visitLong(hitCount_ != 0L, hitCount_, other.hitCount_ != 0L, other.hitCount_);
        locale_ = visitor.visitString(!locale_.isEmpty(), locale_, !other.locale_.isEmpty(), other.locale_);
        levelId_ = visitor.visitLong(levelId_ != 0L, levelId_, other.levelId_ != 0L, other.levelId_);
        rank_ = visitor.visitLong(rank_ != 0L, rank_, other.rank_ != 0L, other.rank_);
        contentType_ = visitor.visitString(!contentType_.isEmpty(), contentType_, !other.contentType_.isEmpty(), other.contentType_);
        chatAction_ = visitor.visitInt(chatAction_ != 0, chatAction_, other.chatAction_ != 0, other.chatAction_);
        chatId_ = visitor.visitLong(chatId_ != 0L, chatId_, other.chatId_ != 0L, other.chatId_);
        title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
        detail_ = visitor.visitString(!detail_.isEmpty(), detail_, !other.detail_.isEmpty(), other.detail_);
        timeout_ = visitor.visitLong(timeout_ != 0L, timeout_, other.timeout_ != 0L, other.timeout_);
        reason_ = visitor.visitString(!reason_.isEmpty(), reason_, !other.reason_.isEmpty(), other.reason_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // The loop reads tag by tag until end of input or an end-group tag stops it.
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at end of input, which the 0 case turns into loop exit.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 = field 1 with wire type 2, that is (1 << 3) | 2, a length-delimited nested
              // message.
              case 10: {
                // merge into an already present context instead of replacing it
                ProductInfo.ProductInfoBuilder subBuilder = null;
                if (context_ != null) {
                  subBuilder = context_.toBuilder();
                }
                // The fresh message is parsed first. If a context already existed, the new one is
                // then merged onto a builder made from the old one, so a repeated field 1
                // accumulates instead of overwriting.
                context_ = input.readMessage(ProductInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(context_);
                  context_ = subBuilder.buildPartial();
                }
                break;
              }
              // Tag 16 = (2 << 3) | 0: field 2 as a varint.
              case 16:
                // The raw enum number is stored without checking it against KeyboardType2's
                // constants.
                keyboardType_ = input.readEnum();
                break;
              case 24:
                questionAction_ = input.readEnum();
                break;
              case 34:
                // Tag 34 = (4 << 3) | 2. readStringRequireUtf8 throws
                // InvalidProtocolBufferException on malformed UTF-8, which the catch below
                // rethrows.
                requestId_ = input.readStringRequireUtf8();
                break;
              case 42:
                traceId_ = input.readStringRequireUtf8();
                break;
              case 50:
                question_ = input.readStringRequireUtf8();
                break;
              case 56:
                candidateScene_ = input.readEnum();
                break;
              case 64:
                startTime_ = input.readInt64();
                break;
              case 72:
                endTime_ = input.readInt64();
                break;
              case 80:
                // Field 10 from the stream, tag 80 = 10 << 3. A later occurrence of the same tag
                // replaces the earlier value, as with every scalar case here.
                elapsedTime_ = input.readInt64();
                break;
              case 88:
                questionId_ = input.readInt64();
                break;
              case 96:
                sequence_ = input.readInt64();
                break;
              case 104:
                retryCount_ = input.readInt64();
                break;
              case 112:
                questionSource_ = input.readEnum();
                break;
              case 120:
                batchSize_ = input.readInt64();
                break;
              // Field 16, tag (16 << 3) | 2 = 130, read as a two-byte varint tag.
              case 130:
                prompt_ = input.readStringRequireUtf8();
                break;
              case 136:
                sendTime_ = input.readInt64();
                break;
              case 144:
                receiveTime_ = input.readInt64();
                break;
              case 152:
                costTime_ = input.readInt64();
                break;
              case 162:
                keyword_ = input.readStringRequireUtf8();
                break;
              case 170:
                suggestion_ = input.readStringRequireUtf8();
                break;
              case 178:
                summary_ = input.readStringRequireUtf8();
                break;
              case 186:
                answer_ = input.readStringRequireUtf8();
                break;
              case 192:
                flags_ = input.readInt64();
                break;
              case 202:
                tag_ = input.readStringRequireUtf8();
                break;
              case 208:
                version_ = input.readInt64();
                break;
              case 216:
                userId_ = input.readInt64();
                break;
              case 226:
                answerText_ = input.readStringRequireUtf8();
                break;
              case 232:
                answerCount_ = input.readInt64();
                break;
              case 240:
                answerSeq_ = input.readInt64();
                break;
              case 250:
                category_ = input.readStringRequireUtf8();
                break;
              case 258:
                scene_ = input.readStringRequireUtf8();
                break;
              case 266:
                extraInfo_ = input.readStringRequireUtf8();
                break;
              case 272:
                hitCount_ = input.readInt64();
                break;
              case 282:
                locale_ = input.readStringRequireUtf8();
                break;
              case 288:
                levelId_ = input.readInt64();
                break;
              case 296:
                rank_ = input.readInt64();
                break;
              case 306:
                contentType_ = input.readStringRequireUtf8();
                break;
              case 312:
                // Field 39, tag (39 << 3) = 312. The raw number is kept, so a chat action outside
                // the known constants survives.
                chatAction_ = input.readEnum();
                break;
              case 320:
                chatId_ = input.readInt64();
                break;
              case 330:
                title_ = input.readStringRequireUtf8();
                break;
              case 338:
                detail_ = input.readStringRequireUtf8();
                break;
              case 344:
                timeout_ = input.readInt64();
                break;
              case 354:
                // Highest field, 44: (44 << 3) | 2 = 354.
                reason_ = input.readStringRequireUtf8();
                break;
              // Unknown tags are skipped and their data dropped, since this class stores no
              // unknown fields. skipField returns false for an end-group tag, which ends the loop.
              default:
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception so the caller can see the
            // fields read before the failure, then wraps it unchecked because dynamicMethod
            // declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Other I/O failures are converted into InvalidProtocolBufferException first, so
            // callers see one exception type either way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER is read once without the lock, and again
        // under the class lock, so concurrent first calls still create exactly one parser.
        Parser<AiQuestionRequest> parser = PARSER;
        if (parser == null) {
          synchronized (AiQuestionRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AiQuestionRequest>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
    // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE break; the merge case has already
    // filled this instance in place.
    return DEFAULT_INSTANCE;
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize holds -1 until the first computation, and the cached value is
    // returned on every later call.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (context_ != null) {
      // computeMessageSize counts the tag, the length varint and the nested body, so a present but
      // empty context still costs two bytes.
      size += CodedOutputStream.computeMessageSize(1, getContext());
    }
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      size += CodedOutputStream.computeEnumSize(2, keyboardType_);
    }
    if (questionAction_ != AiAction.wt_ai_question_action_invalid.getNumber()) {
      size += CodedOutputStream.computeEnumSize(3, questionAction_);
    }
    if (!requestId_.isEmpty()) {
      // computeStringSize counts the tag, the length varint and the UTF-8 bytes. Example:
      // requestId "abc" on field 4 gives 1 + 1 + 3 = 5 bytes.
      size += CodedOutputStream.computeStringSize(4, getRequestId());
    }
    if (!traceId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(5, getTraceId());
    }
    if (!question_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, getQuestion());
    }
    if (candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
      size += CodedOutputStream.computeEnumSize(7, candidateScene_);
    }
    if (startTime_ != 0L) {
      // A negative int64 takes a ten-byte varint. Example: startTime_ of -1 adds 1 tag byte + 10 =
      // 11 bytes.
      size += CodedOutputStream.computeInt64Size(8, startTime_);
    }
    if (endTime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(9, endTime_);
    }
    if (elapsedTime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(10, elapsedTime_);
    }
    if (questionId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(11, questionId_);
    }
    if (sequence_ != 0L) {
      size += CodedOutputStream.computeInt64Size(12, sequence_);
    }
    if (retryCount_ != 0L) {
      size += CodedOutputStream.computeInt64Size(13, retryCount_);
    }
    if (questionSource_ != AiQuestionSource.wt_ai_question_source_invalid.getNumber()) {
      size += CodedOutputStream.computeEnumSize(14, questionSource_);
    }
    if (batchSize_ != 0L) {
      size += CodedOutputStream.computeInt64Size(15, batchSize_);
    }
    if (!prompt_.isEmpty()) {
      // From field 16 on, tags take two bytes. Example: prompt "hi" adds 2 + 1 + 2 = 5 bytes.
      size += CodedOutputStream.computeStringSize(16, getPrompt());
    }
    if (sendTime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(17, sendTime_);
    }
    if (receiveTime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(18, receiveTime_);
    }
    if (costTime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(19, costTime_);
    }
    if (!keyword_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(20, getKeyword());
    }
    if (!suggestion_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(21, getSuggestion());
    }
    if (!summary_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(22, getSummary());
    }
    if (!answer_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(23, getAnswer());
    }
    if (flags_ != 0L) {
      size += CodedOutputStream.computeInt64Size(24, flags_);
    }
    if (!tag_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(25, getTag());
    }
    if (version_ != 0L) {
      size += CodedOutputStream.computeInt64Size(26, version_);
    }
    if (userId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(27, userId_);
    }
    if (!answerText_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(28, getAnswerText());
    }
    if (answerCount_ != 0L) {
      size += CodedOutputStream.computeInt64Size(29, answerCount_);
    }
    if (answerSeq_ != 0L) {
      size += CodedOutputStream.computeInt64Size(30, answerSeq_);
    }
    if (!category_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(31, getCategory());
    }
    if (!scene_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(32, getScene());
    }
    if (!extraInfo_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(33, getExtraInfo());
    }
    if (hitCount_ != 0L) {
      size += CodedOutputStream.computeInt64Size(34, hitCount_);
    }
    if (!locale_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(35, getLocale());
    }
    if (levelId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(36, levelId_);
    }
    if (rank_ != 0L) {
      size += CodedOutputStream.computeInt64Size(37, rank_);
    }
    if (!contentType_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(38, getContentType());
    }
    // The chat action's default is wr_ai_chat_action_enter's number, not an "invalid" constant as
    // in the other enum fields.
    if (chatAction_ != ChatAction.wr_ai_chat_action_enter.getNumber()) {
      size += CodedOutputStream.computeEnumSize(39, chatAction_);
    }
    if (chatId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(40, chatId_);
    }
    if (!title_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(41, getTitle());
    }
    if (!detail_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(42, getDetail());
    }
    if (timeout_ != 0L) {
      size += CodedOutputStream.computeInt64Size(43, timeout_);
    }
    if (!reason_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(44, getReason());
    }
    // The cached size stays valid because a message instance is not changed after build; builder
    // setters work on a copy.
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The conditions and order here must match getSerializedSize exactly. When this message is
    // nested, the size computed there is written as the length prefix before these bytes.
    if (context_ != null) {
      output.writeMessage(1, getContext());
    }
    // Same default test as in the size computation, so an enum equal to
    // keyboard_type_full_pinyin's number writes nothing.
    if (keyboardType_ != KeyboardType2.keyboard_type_full_pinyin.getNumber()) {
      output.writeEnum(2, keyboardType_);
    }
    if (questionAction_ != AiAction.wt_ai_question_action_invalid.getNumber()) {
      output.writeEnum(3, questionAction_);
    }
    if (!requestId_.isEmpty()) {
      output.writeString(4, getRequestId());
    }
    if (!traceId_.isEmpty()) {
      output.writeString(5, getTraceId());
    }
    if (!question_.isEmpty()) {
      output.writeString(6, getQuestion());
    }
    if (candidateScene_ != CandidateScene.candidate_scene_invalid.getNumber()) {
      output.writeEnum(7, candidateScene_);
    }
    if (startTime_ != 0L) {
      output.writeInt64(8, startTime_);
    }
    if (endTime_ != 0L) {
      output.writeInt64(9, endTime_);
    }
    if (elapsedTime_ != 0L) {
      output.writeInt64(10, elapsedTime_);
    }
    if (questionId_ != 0L) {
      output.writeInt64(11, questionId_);
    }
    if (sequence_ != 0L) {
      output.writeInt64(12, sequence_);
    }
    if (retryCount_ != 0L) {
      output.writeInt64(13, retryCount_);
    }
    if (questionSource_ != AiQuestionSource.wt_ai_question_source_invalid.getNumber()) {
      output.writeEnum(14, questionSource_);
    }
    if (batchSize_ != 0L) {
      output.writeInt64(15, batchSize_);
    }
    if (!prompt_.isEmpty()) {
      output.writeString(16, getPrompt());
    }
    if (sendTime_ != 0L) {
      output.writeInt64(17, sendTime_);
    }
    if (receiveTime_ != 0L) {
      output.writeInt64(18, receiveTime_);
    }
    if (costTime_ != 0L) {
      output.writeInt64(19, costTime_);
    }
    if (!keyword_.isEmpty()) {
      output.writeString(20, getKeyword());
    }
    if (!suggestion_.isEmpty()) {
      output.writeString(21, getSuggestion());
    }
    if (!summary_.isEmpty()) {
      output.writeString(22, getSummary());
    }
    if (!answer_.isEmpty()) {
      output.writeString(23, getAnswer());
    }
    if (flags_ != 0L) {
      output.writeInt64(24, flags_);
    }
    if (!tag_.isEmpty()) {
      output.writeString(25, getTag());
    }
    if (version_ != 0L) {
      output.writeInt64(26, version_);
    }
    if (userId_ != 0L) {
      output.writeInt64(27, userId_);
    }
    if (!answerText_.isEmpty()) {
      output.writeString(28, getAnswerText());
    }
    if (answerCount_ != 0L) {
      output.writeInt64(29, answerCount_);
    }
    if (answerSeq_ != 0L) {
      output.writeInt64(30, answerSeq_);
    }
    if (!category_.isEmpty()) {
      output.writeString(31, getCategory());
    }
    if (!scene_.isEmpty()) {
      output.writeString(32, getScene());
    }
    if (!extraInfo_.isEmpty()) {
      output.writeString(33, getExtraInfo());
    }
    if (hitCount_ != 0L) {
      output.writeInt64(34, hitCount_);
    }
    if (!locale_.isEmpty()) {
      output.writeString(35, getLocale());
    }
    if (levelId_ != 0L) {
      output.writeInt64(36, levelId_);
    }
    if (rank_ != 0L) {
      output.writeInt64(37, rank_);
    }
    if (!contentType_.isEmpty()) {
      output.writeString(38, getContentType());
    }
    // Skips the chat action when it equals wr_ai_chat_action_enter's number, matching the size
    // computation.
    if (chatAction_ != ChatAction.wr_ai_chat_action_enter.getNumber()) {
      output.writeEnum(39, chatAction_);
    }
    if (chatId_ != 0L) {
      output.writeInt64(40, chatId_);
    }
    if (!title_.isEmpty()) {
      output.writeString(41, getTitle());
    }
    if (!detail_.isEmpty()) {
      output.writeString(42, getDetail());
    }
    if (timeout_ != 0L) {
      output.writeInt64(43, timeout_);
    }
    if (!reason_.isEmpty()) {
      output.writeString(44, getReason());
    }
  }


  /**
   * Shared empty message used by getContext's fallback path in other types, by newBuilder, by
   * Builder and by the parser.
   */
  private static final AiQuestionRequest DEFAULT_INSTANCE;
  static {
    AiQuestionRequest defaultInstance = new AiQuestionRequest();
    DEFAULT_INSTANCE = defaultInstance;
    // makeImmutable runs once, at class load, before any builder or parser can reach the default
    // instance.
    defaultInstance.makeImmutable();
  }

  /**
   * Package-private, so only code in app.beltalio reaches the shared default directly.
   */
  static AiQuestionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Volatile so that a thread seeing a non-null PARSER outside the lock also sees a fully built
   * parser.
   */
  private static volatile com.google.protobuf.Parser<AiQuestionRequest> PARSER;

}
