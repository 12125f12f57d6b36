/*
 * Turns the outcome of an asynchronous plugin call into the reply that a Pigeon message channel
 * expects. Each instance holds one reply handle and a variant number that names the expected
 * success type. Each call to invoke takes a kotlin Result and sends one reply: the wrapped error
 * on failure, or a one-element list carrying the value.
 */
package com.mimevel.biometric_signature;

import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Sends an API result back through a Pigeon reply: the wrapped error on failure,
 * otherwise the value in a one-element list. The variant selects the result type.
 */
public final class ApiResultCallback implements Function1 {
    /**
     * Selects the cast applied to a successful value: 0 and 1 SignatureResult; 2, 5 and 8 Boolean;
     * 3 KeyCreationResult; 4 DecryptResult; 6 SimplePromptResult; 7 BiometricAvailability; 9 List;
     * any other number, negative ones included, KeyInfo.
     */
    public final int variant;
    /**
     * Channel reply handle; invoke calls its reply method once per invocation.
     */
    public final BasicMessageChannel.Reply reply;

    public ApiResultCallback(BasicMessageChannel.Reply reply, int variant) {
        this.variant = variant;
        this.reply = reply;
    }

    /**
     * Receives the boxed kotlin Result, unboxes it and dispatches on variant. Every branch repeats
     * the same steps and differs only in the cast. Every branch returns Unit.INSTANCE because the
     * Kotlin function type expects Unit.
     */
    @Override
    public final Object invoke(Object result) {
        // unbox_impl yields either the success value itself or a Result.Failure holding the
        // throwable; the helpers below tell the two apart.
        Object value = ((Result) result).unbox_impl();
        Object success = null;
        switch (variant) {
            case 0:
                // A non-null throwable means the call failed, so the output of wrapError is sent
                // instead of a value.
                Throwable error = Result.exceptionOrNull_impl(value);
                if (error != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error));
                } else {
                    // The value reaches the list only when the Result is not a failure; a null
                    // success value is still sent, as a list with one null element.
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    // The cast checks the value against the type this variant expects; a value of
                    // another type throws ClassCastException here, before any reply is sent.
                    reply.reply(CollectionsKt.listOf((SignatureResult) success));
                }
                return Unit.INSTANCE;
            case 1:
                Throwable error2 = Result.exceptionOrNull_impl(value);
                if (error2 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error2));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    reply.reply(CollectionsKt.listOf((SignatureResult) success));
                }
                return Unit.INSTANCE;
            case 2:
                Throwable error3 = Result.exceptionOrNull_impl(value);
                if (error3 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error3));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    // Variants 2, 5 and 8 all reply with a Boolean, through separate but identical
                    // branches.
                    reply.reply(CollectionsKt.listOf((Boolean) success));
                }
                return Unit.INSTANCE;
            case 3:
                Throwable error4 = Result.exceptionOrNull_impl(value);
                if (error4 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error4));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    reply.reply(CollectionsKt.listOf((KeyCreationResult) success));
                }
                return Unit.INSTANCE;
            case 4:
                Throwable error5 = Result.exceptionOrNull_impl(value);
                if (error5 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error5));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    reply.reply(CollectionsKt.listOf((DecryptResult) success));
                }
                return Unit.INSTANCE;
            case 5:
                Throwable error6 = Result.exceptionOrNull_impl(value);
                if (error6 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error6));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    reply.reply(CollectionsKt.listOf((Boolean) success));
                }
                return Unit.INSTANCE;
            case 6:
                Throwable error7 = Result.exceptionOrNull_impl(value);
                if (error7 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error7));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    reply.reply(CollectionsKt.listOf((SimplePromptResult) success));
                }
                return Unit.INSTANCE;
            case 7:
                Throwable error8 = Result.exceptionOrNull_impl(value);
                if (error8 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error8));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    reply.reply(CollectionsKt.listOf((BiometricAvailability) success));
                }
                return Unit.INSTANCE;
            case 8:
                Throwable error9 = Result.exceptionOrNull_impl(value);
                if (error9 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error9));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    reply.reply(CollectionsKt.listOf((Boolean) success));
                }
                return Unit.INSTANCE;
            case 9:
                Throwable error10 = Result.exceptionOrNull_impl(value);
                if (error10 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error10));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    // Variant 9 casts only to the raw List type, so element types are not checked
                    // here.
                    reply.reply(CollectionsKt.listOf((List) success));
                }
                return Unit.INSTANCE;
            // Any variant outside 0 to 9 lands here and is treated as a KeyInfo result.
            default:
                Throwable error11 = Result.exceptionOrNull_impl(value);
                if (error11 != null) {
                    reply.reply(BiometricSignatureApiPigeonUtils.wrapError(error11));
                } else {
                    if (!Result.isFailure_impl(value)) {
                        success = value;
                    }
                    reply.reply(CollectionsKt.listOf((KeyInfo) success));
                }
                return Unit.INSTANCE;
        }
    }
}
