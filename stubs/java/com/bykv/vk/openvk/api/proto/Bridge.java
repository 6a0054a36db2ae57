// Stand-in for the closed CSJ ad SDK's transport interface com.bykv.vk.openvk.api.proto.Bridge:
// one object answers numbered calls whose arguments travel in a ValueSet.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet args, Class<T> returnType);

    ValueSet values();
}
