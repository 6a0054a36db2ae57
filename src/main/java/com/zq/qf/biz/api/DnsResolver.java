package com.zq.qf.biz.api;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DnsResolver {

    private static final SecureRandom ID_RANDOM = new SecureRandom();


    /**
     * 通过自定义 DNS 服务器解析域名记录（支持 A/TXT）
     *
     * @param domain  要查询的域名
     * @param type    记录类型：1=A, 16=TXT, 255=ANY
     * @param dnsAddr DNS 服务器 IP
     * @param timeout 超时毫秒
     * @return 记录值列表（字符串）
     */
    public static List<String> resolve(String domain, int type, String dnsAddr, int timeout)
            throws IOException {
        byte[] query = buildQuery(domain, type);
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(dnsAddr);
            // Connecting makes the socket accept datagrams only from that server and port 53.
            socket.connect(address, 53);
            DatagramPacket request = new DatagramPacket(query, query.length, address, 53);
            socket.send(request);

            // Replies longer than 4096 bytes are truncated by receive.
            byte[] buf = new byte[4096];
            DatagramPacket response = new DatagramPacket(buf, buf.length);
            // Replies with a different ID are discarded. The timeout applies to each receive, not
            // to the whole loop. The length is reset because receive shrinks it to the last
            // packet's size.
            do {
                response.setLength(buf.length);
                socket.receive(response);
            } while (!matchesQuery(query, buf, response.getLength()));
            // Closing again in finally has no further effect.
            socket.close();

            byte[] data = new byte[response.getLength()];
            System.arraycopy(buf, 0, data, 0, response.getLength());
            return parseResponse(data, type);
        } finally {
            socket.close();
        }
    }

    /**
     * Only the 16-bit transaction ID is compared.
     */
    private static boolean matchesQuery(byte[] query, byte[] resp, int respLen) {
        return respLen >= 2 && resp[0] == query[0] && resp[1] == query[1];
    }

    /**
     * Header is 12 bytes: a random 16-bit ID, flags 0x0100 (recursion desired), one question, and
     * zero answer, authority and additional counts.
     */
    private static byte[] buildQuery(String domain, int type) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);

        // ID
        out.writeShort(ID_RANDOM.nextInt(0x10000));
        // 标志
        out.writeShort(0x0100);
        // 问题数
        out.writeShort(1);
        // 回答/权威/附加记录数
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(0);

        // 查询部分：域名
        for (String label : domain.split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
            out.writeByte(bytes.length);
            out.write(bytes);
        }
        out.writeByte(0);

        // QTYPE / QCLASS
        out.writeShort(type & 0xFFFF);
        // QCLASS 1 is IN.
        out.writeShort(1);

        out.flush();
        return bo.toByteArray();
    }

    /**
     * 解析回包，支持 TXT(16)，提取 rdata 原值；支持 A(1)，提取 IP 字符串
     *
     * @param data 响应包
     * @param type 请求的记录类型
     * @return 记录值列表（A 时为 IP 字符串，TXT 时为整段文本）
     */
    private static List<String> parseResponse(byte[] data, int type) throws IOException {
        List<String> result = new ArrayList<>();
        // A reply shorter than the header yields an empty list rather than an error.
        if (data.length < 12) return result; // 至少有 DNS 头

        // 解析头
        int qdCount = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
        int anCount = ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);
        int idx = 12;

        // 跳过 Question 部分
        for (int i = 0; i < qdCount; i++) {
            // QNAME
            idx = skipName(data, idx);
            // QTYPE + QCLASS
            idx += 4;
        }

        // 解析 Answer 部分
        for (int i = 0; i < anCount; i++) {
            // NAME 可能为指针或序列，直接跳过
            idx = skipPossiblePointerName(data, idx);

            // TYPE
            int rrType = ((data[idx++] & 0xFF) << 8) | (data[idx++] & 0xFF);
            // CLASS
            idx += 2;
            // TTL
            idx += 4;
            // RDLENGTH
            int rdLen = ((data[idx++] & 0xFF) << 8) | (data[idx++] & 0xFF);
            // RDATA
            int rdataStart = idx;
            // Type 255 accepts both A and TXT answers. Other record types, such as CNAME, are
            // skipped through RDLENGTH.
            if (rrType == 1 && (type == 1 || type == 255)) {
                // A 记录
                if (rdLen >= 4) {
                    int ip1 = data[rdataStart] & 0xFF;
                    int ip2 = data[rdataStart + 1] & 0xFF;
                    int ip3 = data[rdataStart + 2] & 0xFF;
                    int ip4 = data[rdataStart + 3] & 0xFF;
                    result.add(ip1 + "." + ip2 + "." + ip3 + "." + ip4);
                }
            } else if (rrType == 16 && (type == 16 || type == 255)) {
                // TXT 记录（原始字符串）
                int end = rdataStart + rdLen;
                StringBuilder sb = new StringBuilder();
                int p = rdataStart;
                while (p < end) {
                    // TXT rdata is a run of length-prefixed strings, joined with newlines.
                    // Example: 03 'a' 'b' 'c' 02 'd' 'e' gives "abc\nde". Empty strings are
                    // skipped, and a length running past rdata is cut at its end.
                    int seg = data[p++] & 0xFF;
                    if (seg == 0) continue;
                    if (p + seg > end) seg = end - p;
                    String s = new String(data, p, seg, StandardCharsets.UTF_8);
                    if (sb.length() > 0) sb.append('\n');
                    sb.append(s);
                    p += seg;
                }
                result.add(sb.toString());
            }
            // The next record is located from RDLENGTH, not from p, so parsing stays aligned
            // whatever the TXT inner lengths were.
            idx = rdataStart + rdLen;
        }

        return result;
    }

    /**
     * 读取一个域名（可能是序列或以 0xC0 开头的压缩指针），返回新 offset
     */
    private static int skipName(byte[] data, int offset) {
        int i = offset;
        while (i < data.length) {
            int len = data[i] & 0xFF;
            i++;
            if (len == 0) break; // 终止
            if ((len & 0xC0) == 0xC0) {
                // 指针，占用 2 字节
                i++;
                break;
            } else {
                // 跳过标签内容
                i += len;
            }
        }
        return i;
    }

    /**
     * 与 skipName 相同处理
     */
    private static int skipPossiblePointerName(byte[] data, int offset) {
        return skipName(data, offset);
    }

    public static List<String> resolveTXT(String domain, String dnsAddr, int timeout) throws IOException {
        return resolve(domain, 16, dnsAddr, timeout);
    }

}
