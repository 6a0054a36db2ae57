package com.zq.qf.util;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Queries A records only, with a fixed 3 s timeout and a 512-byte buffer, the classic UDP DNS
 * reply size.
 */
public class DnsResolver {

    private static final SecureRandom ID_RANDOM = new SecureRandom();

    /**
     * 查询域名的 A 记录
     */
    public static List<String> resolveA(String domain, String dnsServer) throws Exception {
        byte[] queryData = buildQuery(domain);
        // try-with-resources closes the socket on every path.
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(3000);
            InetAddress dns = InetAddress.getByName(dnsServer);
            socket.connect(dns, 53);
            DatagramPacket req = new DatagramPacket(queryData, queryData.length, dns, 53);
            socket.send(req);

            byte[] buf = new byte[512];
            DatagramPacket resp = new DatagramPacket(buf, buf.length);
            // Replies whose ID differs are dropped. The timeout applies to each receive call.
            do {
                resp.setLength(buf.length);
                socket.receive(resp);
            } while (!matchesQuery(queryData, buf, resp.getLength()));

            return parseResponse(Arrays.copyOf(resp.getData(), resp.getLength()));
        }
    }

    private static boolean matchesQuery(byte[] query, byte[] resp, int respLen) {
        return respLen >= 2 && resp[0] == query[0] && resp[1] == query[1];
    }

    // 构建 DNS 查询报文
    private static byte[] buildQuery(String domain) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        // The ID is written high byte first, followed by flags 0x01 0x00 (recursion desired),
        // QDCOUNT 1 and three zero counts.
        int id = ID_RANDOM.nextInt(65536);
        bo.write((id >> 8) & 0xFF);
        bo.write(id & 0xFF);

        // Flags
        bo.write(0x01);
        bo.write(0x00);

        // QDCOUNT=1
        bo.write(0x00);
        bo.write(0x01);
        // ANCOUNT/NSCOUNT/ARCOUNT
        bo.write(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00});

        // QNAME
        for (String label : domain.split("\\.")) {
            byte[] bytes = label.getBytes("UTF-8");
            bo.write(bytes.length);
            bo.write(bytes);
        }
        bo.write(0x00);

        // QTYPE=A(1)
        bo.write(0x00);
        bo.write(0x01);
        // QCLASS=IN(1)
        bo.write(0x00);
        bo.write(0x01);

        return bo.toByteArray();
    }

    // 解析 DNS 响应，返回 A 记录 IP
    private static List<String> parseResponse(byte[] data) throws Exception {
        if (data.length < 12) return new ArrayList<>();

        int qdCount = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
        int anCount = ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);

        int offset = 12;

        // 跳过 Question
        for (int i = 0; i < qdCount; i++) {
            // 跳过 QNAME
            while (offset < data.length) {
                int len = data[offset] & 0xFF;
                if (len == 0) {
                    break;
                }
                offset++;
                offset += len;
            }
            offset++;
            // 跳过 QTYPE/QCLASS
            offset += 4;
        }

        List<String> ips = new ArrayList<>();

        // 解析 Answer
        for (int i = 0; i < anCount; i++) {
            if (offset + 10 > data.length) break;
            NameResult nr = readName(data, offset);
            offset = nr.offset;

            // TYPE(2) + CLASS(2) + TTL(4) + RDLENGTH(2) need 10 bytes after the name.
            if (offset + 10 > data.length) break;

            int type = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
            offset += 2;
            int cls = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
            offset += 2;
            offset += 4; // TTL
            int rdLen = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
            offset += 2;

            // Stops at rdata that would run past the packet.
            if (offset + rdLen > data.length) break;

            // Only IN-class A records with exactly 4 bytes of data are returned.
            if (type == 1 && cls == 1 && rdLen == 4) {
                String ip = (data[offset] & 0xFF) + "." + (data[offset + 1] & 0xFF) + "."
                        + (data[offset + 2] & 0xFF) + "." + (data[offset + 3] & 0xFF);
                ips.add(ip);
            }

            offset += rdLen;
        }
        return ips;
    }

    // 解析域名压缩格式
    private static NameResult readName(byte[] data, int offset) throws Exception {
        StringBuilder sb = new StringBuilder();
        int pos = offset;
        while (pos < data.length) {
            int len = data[pos] & 0xFF;
            if (len == 0) {
                pos++;
                break;
            }

            if ((len & 0xC0) == 0xC0) { // 指针
                int nextPos = pos + 1;
                // A pointer cut off at the packet end is stepped over, leaving the name partial.
                if (nextPos >= data.length) {
                    pos += 2;
                    break;
                }
                int pointerOffset = ((len & 0x3F) << 8) | (data[nextPos] & 0xFF);
                pos += 2;
                NameResult rr = readName(data, pointerOffset);
                sb.append(rr.name);
                break;
            } else {
                pos++;
                int end = pos + len;
                // A label running past the data returns an offset beyond the packet, and the
                // caller's length check then ends parsing.
                if (end > data.length) return new NameResult(sb.toString(), end);
                if (sb.length() > 0) sb.append('.');
                sb.append(new String(data, pos, len, "UTF-8"));
                pos = end;
            }
        }
        return new NameResult(sb.toString(), pos);
    }

    private static class NameResult {
        final String name;
        final int offset;

        NameResult(String n, int o) {
            name = n;
            offset = o;
        }
    }

    // 测试
    public static void main(String[] args) throws Exception {
        // Sends a real query over the network to a public resolver.
        String domain = "www.google.com";
        List<String> ips = resolveA(domain, "8.8.8.8");
        System.out.println(domain + " -> " + ips);
    }
}
