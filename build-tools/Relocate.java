// Build helper, run by Maven (exec-maven-plugin) as a single-file Java program:
//   java Relocate.java --out DIR JAR [JAR ...] FROM=TO [FROM=TO ...]
// Copies the classes and resources of each JAR that lie under a FROM package into DIR under the TO package (jarjar-like),
// rewriting every name in the classes' constant pools (slashed and dotted forms), so that the code can use a served
// library under the package it was relocated to (e.g. com/microsoft/thrifty=com/dortelor/com/microsoft/thrifty).
// A Kotlin library's META-INF/*.kotlin_module (where kotlinc finds top-level functions) gets its package names renamed.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class Relocate {
  public static void main(String[] args) throws IOException {
    Path out = null;
    List<String> jars = new ArrayList<>();
    Map<String, String> map = new LinkedHashMap<>();
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("--out")) out = Paths.get(args[++i]);
      else if (args[i].contains("=")) map.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
      else jars.add(args[i]);
    }
    for (String jar : jars) relocate(jar, out, map);
  }

  static void relocate(String jar, Path out, Map<String, String> map) throws IOException {
    int n = 0;
    try (ZipInputStream zin = new ZipInputStream(new FileInputStream(jar))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String name = e.getName();
        if (e.isDirectory()) continue;
        if (name.startsWith("META-INF/") && name.endsWith(".kotlin_module")) {
          Path target = out.resolve("META-INF/relocated-" + name.substring(9));
          Files.createDirectories(target.getParent());
          Files.write(target, rewriteModule(zin.readAllBytes(), map));
          continue;
        }
        if (rename(name, map).equals(name)) continue;
        Path target = out.resolve(rename(name, map));
        Files.createDirectories(target.getParent());
        Files.write(target, name.endsWith(".class") ? rewrite(zin.readAllBytes(), map) : zin.readAllBytes());
        n++;
      }
    }
    System.out.println("Relocate: " + n + " classes of " + Paths.get(jar).getFileName() + " -> " + out);
  }

  static String rename(String s, Map<String, String> map) {
    for (Map.Entry<String, String> m : map.entrySet()) {
      s = s.replace(m.getKey(), m.getValue());
      s = s.replace(m.getKey().replace('/', '.'), m.getValue().replace('/', '.'));
    }
    return s;
  }

  /** Rewrites the Utf8 entries of the constant pool; the rest of the class file is copied as it is. */
  static byte[] rewrite(byte[] b, Map<String, String> map) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 512);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      int size;
      switch (tag) {
        case 1: out.writeUTF(rename(in.readUTF(), map)); continue;
        case 5: case 6: size = 8; i++; break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
        case 15: size = 3; break;
        case 7: case 8: case 16: case 19: case 20: size = 2; break;
        default: throw new IOException("constant pool tag " + tag);
      }
      byte[] raw = new byte[size];
      in.readFully(raw);
      out.write(raw);
    }
    in.transferTo(out);
    return bos.toByteArray();
  }

  /** Renames the package names of a .kotlin_module: its version header, then a Module message whose fields 1 and 2
   *  are PackageParts messages with the package's dotted name in their field 1. */
  static byte[] rewriteModule(byte[] b, Map<String, String> map) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bos);
    int[] version = new int[in.readInt()];
    out.writeInt(version.length);
    for (int i = 0; i < version.length; i++) out.writeInt(version[i] = in.readInt());
    if (version[0] > 1 || version[0] == 1 && version[1] >= 4) out.writeInt(in.readInt());
    byte[] proto = in.readAllBytes();
    out.write(rewriteMessage(proto, map, true));
    return bos.toByteArray();
  }

  static byte[] rewriteMessage(byte[] b, Map<String, String> map, boolean module) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(b.length + 64);
    int[] pos = {0};
    while (pos[0] < b.length) {
      int tag = (int) varint(b, pos);
      writeVarint(out, tag);
      int type = tag & 7;
      if (type == 0) writeVarint(out, varint(b, pos));
      else if (type == 1 || type == 5) { int size = type == 1 ? 8 : 4; out.write(b, pos[0], size); pos[0] += size; }
      else if (type == 2) {
        int len = (int) varint(b, pos);
        byte[] field = Arrays.copyOfRange(b, pos[0], pos[0] + len);
        pos[0] += len;
        if (module && (tag >>> 3 == 1 || tag >>> 3 == 2)) field = rewriteMessage(field, map, false);
        else if (!module && tag >>> 3 == 1) {
          String pkg = rename(new String(field, java.nio.charset.StandardCharsets.UTF_8).replace('.', '/') + "/", map);
          field = pkg.substring(0, pkg.length() - 1).replace('/', '.').getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        writeVarint(out, field.length);
        out.write(field, 0, field.length);
      } else throw new IllegalStateException("wire type " + type);
    }
    return out.toByteArray();
  }

  static long varint(byte[] b, int[] pos) {
    long v = 0;
    for (int shift = 0; ; shift += 7) {
      int x = b[pos[0]++];
      v |= (long) (x & 0x7f) << shift;
      if ((x & 0x80) == 0) return v;
    }
  }

  static void writeVarint(ByteArrayOutputStream out, long v) {
    while ((v & ~0x7fL) != 0) { out.write((int) (v & 0x7f) | 0x80); v >>>= 7; }
    out.write((int) v);
  }
}
