// Stand-in for the closed CSJ ad SDK's app-side listener bridges: a Bridge whose calls go to one handler.
package com.bytedance.sdk.openadsdk.core;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ParamBuilder;
import com.bykv.vk.openvk.api.proto.SparseValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class CallBridge implements Bridge {
    public interface Handler {
        Object handle(int code, ValueSet args);
    }

    private final Handler handler;

    public CallBridge(Handler handler) {
        this.handler = handler;
    }

    /**
     * A bridge over a function that takes the call as a SparseArray: the arguments at 0..n, the
     * code at -99999987 and the return type at -99999985 (the form the SDK's callbacks and stubs
     * read).
     */
    public static CallBridge ofFunction(final Function<SparseArray<Object>, Object> function) {
        return new CallBridge(new Handler() {
            @Override
            public Object handle(int code, ValueSet args) {
                return function.apply(args.sparseArray());
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T call(int code, ValueSet args, Class<T> returnType) {
        SparseArray<Object> call = args == null ? new SparseArray<Object>() : args.sparseArray();
        call.put(-99999987, code);
        call.put(-99999985, returnType);
        Object result = handler.handle(code, new SparseValueSet(call));
        return result == null ? SparseValueSet.zeroOf(returnType) : (T) result;
    }

    @Override
    public ValueSet values() {
        return ParamBuilder.EMPTY_VALUES;
    }
}
