/*
 * Wraps another Bridge and talks to it with method codes 241101 to 241108. Each typed method packs
 * its arguments and forwards the matching code to the wrapped bridge, while call maps the same
 * codes back onto those methods. An ItemBridge handed a code therefore relays it to the bridge it
 * wraps, so a chain of wrappers passes it down to the innermost one. Its own value set holds no
 * entries.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.List;

public class ItemBridge implements Bridge {
    /**
     * Never null after construction, because the constructor replaces a null argument with the
     * same br.br_3 default.
     */
    private Bridge bridge = br.br_3;
    private ValueSet valueSet;

    public ItemBridge(Bridge itemBridge) {
        if (itemBridge == null) {
            itemBridge = br.br_3;
        }
        this.bridge = itemBridge;
    }

    @Override
    public ValueSet values() {
        if (valueSet != null) {
            return valueSet;
        }
        return valueSet = buildValues();
    }

    private ValueSet buildValues() {
        br builder = br.le();
        return builder.br();
    }

    public String getName() {
        // The number given to le here is 0 and no arguments are added; the two setters below give
        // 1 and add one argument at position 0.
        br builder = br.le(0);
        return bridge.call(241103, builder.br(), String.class);
    }

    public String getValue() {
        br builder = br.le(0);
        return bridge.call(241104, builder.br(), String.class);
    }

    public boolean isEnabled() {
        br builder = br.le(0);
        // The reply is unboxed straight away, so the wrapped bridge must answer 241105 with a
        // non-null Boolean, or a NullPointerException is thrown; isSelected and isChecked follow
        // the same rule.
        return bridge.call(241105, builder.br(), boolean.class).booleanValue();
    }

    public boolean isSelected() {
        br builder = br.le(0);
        return bridge.call(241106, builder.br(), boolean.class).booleanValue();
    }

    public void setChild(ItemBridge child) {
        br builder = br.le(1);
        // The child is sent as the ItemBridge object itself, not as the bridge inside it.
        builder.le(0, child);
        bridge.call(241101, builder.br(), Void.class);
    }

    public void setChecked(boolean checked) {
        br builder = br.le(1);
        builder.le(0, checked);
        bridge.call(241102, builder.br(), Void.class);
    }

    public boolean isChecked() {
        br builder = br.le(0);
        return bridge.call(241107, builder.br(), boolean.class).booleanValue();
    }

    public List<ItemBridge> getChildren() {
        br builder = br.le(0);
        // A null reply becomes an empty list; otherwise each element is wrapped, and a null
        // element ends up wrapping br.br_3 through the constructor. Two bridges in give two
        // ItemBridges out, in the same order.
        List<Bridge> items = (List) bridge.call(241108, builder.br(), List.class);
        if (items == null) {
            items = new ArrayList<>(0);
        }
        List<ItemBridge> itemBridges = new ArrayList<>();
        for (Bridge bridge : items) {
            itemBridges.add(new ItemBridge(bridge));
        }
        return itemBridges;
    }

    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        switch (methodCode) {
            case 241101:
                // An incoming child Bridge is wrapped before setChild, so the wrapped bridge
                // receives an ItemBridge around it.
                setChild(new ItemBridge(valueSet.objectValue(0, Bridge.class)));
                break;
            case 241102:
                setChecked(valueSet.booleanValue(0));
                break;
            case 241103:
                return (T) getName();
            case 241104:
                return (T) getValue();
            case 241105:
                return (T) Boolean.class.cast(isEnabled());
            case 241106:
                return (T) Boolean.class.cast(isSelected());
            case 241107:
                return (T) Boolean.class.cast(isChecked());
            case 241108:
                return (T) getChildren();
        }
        return null;
    }
}
