#!/usr/bin/env python3
"""Triage: compile the whole tree, ignoring the out-of-build list, and report why files fail.

    tools/triage/triage.py            report only (.triage/report.txt)
    tools/triage/triage.py --write    also rewrite the list's "not yet in the build" section
                                      to the largest set of files that compiles
    tools/triage/triage.py --files part-F.txt
                                      report only the root causes that block the files named
                                      (paths relative to src/main/java, one a line)
    tools/triage/triage.py --again [--files F]
                                      the report again from the last run's results, no compiling

What it does:
1. `mvn clean compile` with every own file out, so that target/classes holds the AARs' classes,
   the R classes and stubs/ (the library side of the build).
2. Kotlin (kotlinc, all .kt files with the .java files as Java sources), then Java (javac through
   tools/triage/JavacDiag.java), over all files of src/main/java except those that stay out for
   good (sections of the list whose heading starts with "## out for good").
3. A file with an error leaves the set together with every file that names it (its dependents,
   read from imports, same-package names and qualified names); repeat until both compilers are
   clean. Files that left only as dependents are then tried again, once, one round per compiler.
4. Root causes: missing class (an import or a type name that nothing declares), missing member
   (a method or field that the class lacks), missing resource (an R field), other (any other
   error). Each cause is listed with
   the files that have the error and the number of files it keeps out, dependents included.
"""
import collections
import glob
import os
import pickle
import re
import subprocess
import sys
import tempfile
import time

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")
LIST = os.path.join(ROOT, "build", "out-of-build.txt")
WORK = os.path.join(ROOT, ".triage")  # outside target/, which `mvn clean` empties
M2 = os.path.expanduser("~/.m2/repository")
KOTLIN_VERSION = "2.2.21"
AUTO_HEADING = "## not yet in the build"


def log(msg):
    print(time.strftime("%H:%M:%S"), msg, flush=True)


# ---------------------------------------------------------------- the list
def read_list():
    """Returns (preamble lines, [(heading, [patterns])]) of the out-of-build list."""
    pre, sections, cur = [], [], None
    if os.path.exists(LIST):
        for line in open(LIST, encoding="utf-8").read().splitlines():
            if line.startswith("## "):
                cur = (line, [])
                sections.append(cur)
            elif cur is None:
                pre.append(line)
            else:
                cur[1].append(line)
    return pre, sections


def pattern_regex(pat):
    out, i = "", 0
    while i < len(pat):
        if pat.startswith("**/", i):
            out += "(?:.*/)?"; i += 3
        elif pat.startswith("**", i):
            out += ".*"; i += 2
        elif pat[i] == "*":
            out += "[^/]*"; i += 1
        elif pat[i] == "?":
            out += "[^/]"; i += 1
        else:
            out += re.escape(pat[i]); i += 1
    if pat.endswith("/"):
        out += ".*"
    return re.compile(out + r"\Z")


def for_good(sections):
    """Files of the sections that stay out for good (patterns may hold wildcards)."""
    pats = [p.strip() for h, ps in sections if h.lower().startswith("## out for good") for p in ps
            if p.strip() and not p.strip().startswith("#")]
    return pats


# ---------------------------------------------------------------- the index
COMMENT_STR = re.compile(r'//[^\n]*|/\*.*?\*/|"""(?:.|\n)*?"""|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'', re.S)
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
IMPORT = re.compile(r"^\s*import\s+(static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+(\w+))?", re.M)
JTYPE = re.compile(r"\b(?:class|interface|enum|record|@interface)\s+([A-Za-z_$][\w$]*)")
KTYPE = re.compile(r"^(?:[ \t]*(?:@[\w.]+(?:\([^)]*\))?\s*)*)(?:(?:public|internal|private|protected|abstract|open|final|sealed|data|enum|annotation|inner|inline|value|expect|actual|fun)\s+)*(?:class|interface|object|typealias)\s+([A-Za-z_][\w]*)", re.M)
KTOP = re.compile(r"^(?:(?:public|internal|private|inline|suspend|const|lateinit|operator|infix|tailrec|external|expect|actual|@\w+(?:\([^)]*\))?)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?([a-zA-Z_]\w*)", re.M)
JVMNAME = re.compile(r"@file:JvmName\(\s*\"(\w+)\"")
IDENT = re.compile(r"[A-Za-z_$][\w$]*(?:\s*\.\s*[A-Za-z_$][\w$]*)*")


class Src:
    __slots__ = ("rel", "path", "kt", "pkg", "types", "tops", "facade", "imports", "wild",
                 "idents", "lines")

    def stub(self):
        return not self.path.startswith(SRC + os.sep)


def index():
    files = []
    for top in (SRC, STUBS):
        for dirpath, _, names in os.walk(top):
            for n in names:
                if n.endswith(".java") or n.endswith(".kt"):
                    files.append(os.path.join(dirpath, n))
    files.sort()
    srcs = []
    for path in files:
        text = open(path, encoding="utf-8", errors="replace").read()
        s = Src()
        s.path = path
        s.rel = os.path.relpath(path, SRC) if path.startswith(SRC + os.sep) else os.path.relpath(path, ROOT)
        s.kt = path.endswith(".kt")
        s.lines = text.splitlines()
        code = COMMENT_STR.sub(lambda m: "\n" * m.group(0).count("\n") + " ", text)
        m = PKG.search(code)
        s.pkg = m.group(1) if m else ""
        s.imports, s.wild = {}, []
        for im in IMPORT.finditer(code):
            static, name, star, alias = im.groups()
            if star:
                s.wild.append(name)
            else:
                s.imports[alias or name.rsplit(".", 1)[-1]] = name
        body = IMPORT.sub(" ", PKG.sub(" ", code))
        if s.kt:
            s.types = set(KTYPE.findall(code))
            s.tops = set(KTOP.findall(code))
            jm = JVMNAME.search(text)
            base = os.path.basename(path)[:-3]
            s.facade = jm.group(1) if jm else (base[:1].upper() + base[1:]).replace(".", "_") + "Kt"
        else:
            s.types = set(JTYPE.findall(code))
            s.tops = set()
            s.facade = None
        s.idents = set(re.sub(r"\s+", "", x) for x in IDENT.findall(body))
        srcs.append(s)
    return srcs


def build_graph(srcs):
    """deps[i] = indexes of the files that file i names."""
    by_fqn = collections.defaultdict(set)      # package.Type -> files
    by_top = collections.defaultdict(set)      # package.fun -> kotlin files
    pkg_types = collections.defaultdict(dict)  # package -> {Type: files}
    for i, s in enumerate(srcs):
        top = os.path.basename(s.path).split(".")[0]
        names = set(s.types) | {top}
        if s.facade:
            names.add(s.facade)
        for t in names:
            fq = (s.pkg + "." + t) if s.pkg else t
            by_fqn[fq].add(i)
            pkg_types[s.pkg].setdefault(t, set()).add(i)
        for t in s.tops:
            by_top[(s.pkg + "." + t) if s.pkg else t].add(i)
    deps = [set() for _ in srcs]
    for i, s in enumerate(srcs):
        d = deps[i]
        for simple, fq in s.imports.items():
            parts = fq.split(".")
            for k in range(len(parts), 0, -1):
                q = ".".join(parts[:k])
                if q in by_fqn:
                    d |= by_fqn[q]; break
                if q in by_top:
                    d |= by_top[q]; break
        local = pkg_types.get(s.pkg, {})
        wild = [pkg_types.get(w, {}) for w in s.wild]
        wild_outer = [by_fqn.get(w) for w in s.wild]
        for w in wild_outer:
            if w:
                d |= w
        for ident in s.idents:
            parts = ident.split(".")
            first = parts[0]
            if first in s.imports or first in s.types:
                continue
            if first in local:
                d |= local[first]; continue
            hit = False
            for w in wild:
                if first in w:
                    d |= w[first]; hit = True; break
            if hit:
                continue
            if s.kt:
                q = (s.pkg + "." + first) if s.pkg else first
                if q in by_top:
                    d |= by_top[q]; continue
            if len(parts) > 1:
                for k in range(len(parts), 1, -1):
                    q = ".".join(parts[:k])
                    if q in by_fqn:
                        d |= by_fqn[q]; break
                    if q in by_top:
                        d |= by_top[q]; break
        d.discard(i)
    rdeps = [set() for _ in srcs]
    for i, d in enumerate(deps):
        for j in d:
            rdeps[j].add(i)
    return deps, rdeps


# ---------------------------------------------------------------- the compilers
def run(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, text=True, **kw)


def prepare():
    """Library side of the build: AAR classes and R in target/classes (stubs/ is compiled with
    the tree, as it may use classes of a library package that the tree partly holds)."""
    os.makedirs(WORK, exist_ok=True)
    fd, allout = tempfile.mkstemp(prefix="triage-all-out", suffix=".txt")
    with os.fdopen(fd, "w") as f:
        f.write("**/*\n")
    log("mvn clean compile (library side only)")
    nostubs = tempfile.mkdtemp(prefix="triage-no-stubs")
    r = run(["mvn", "-B", "-q", "clean", "compile", "-Dout.of.build=" + allout, "-Dstubs.dir=" + nostubs],
            capture_output=True)
    if r.returncode != 0:
        print(r.stdout[-5000:], r.stderr[-5000:])
        sys.exit("triage: the library side of the build fails (stubs/, res or the pom)")
    os.makedirs(WORK, exist_ok=True)
    cpfile = os.path.join(WORK, "cp.txt")
    r = run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + cpfile,
             "-DincludeScope=compile"], capture_output=True)
    if r.returncode != 0:
        print(r.stdout[-5000:]); sys.exit("triage: dependency:build-classpath failed")
    cp = [p for p in open(cpfile).read().strip().split(os.pathsep) if p.endswith(".jar")]
    return [os.path.join(ROOT, "target", "classes")] + cp


def kotlin_cp():
    def jar(g, a, v):
        return os.path.join(M2, g.replace(".", "/"), a, v, "%s-%s.jar" % (a, v))
    kv = KOTLIN_VERSION
    jars = [jar("org.jetbrains.kotlin", a, kv) for a in
            ("kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime", "kotlin-daemon-embeddable")]
    jars += sorted(glob.glob(os.path.join(M2, "org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar")))[-1:]
    jars += sorted(glob.glob(os.path.join(M2, "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8*/kotlinx-coroutines-core-jvm-*.jar")))[-1:]
    jars += sorted(glob.glob(os.path.join(M2, "org/jetbrains/annotations/13.0/annotations-13.0.jar")))
    for j in jars:
        if not os.path.exists(j):
            sys.exit("triage: missing " + j + " (run `mvn compile` once so that Maven fetches the Kotlin compiler)")
    return os.pathsep.join(jars)


KT_ERR = re.compile(r"^(?:file://)?([^:\s]+\.kt):(\d+):(\d+): error: (.*)$")


def kotlinc(srcs, live, cp):
    kts = [srcs[i].path for i in live if srcs[i].kt]
    out = os.path.join(WORK, "kt-classes")
    subprocess.run(["rm", "-rf", out])
    if not kts:
        os.makedirs(out, exist_ok=True)
        return {}
    javas = [srcs[i].path for i in live if not srcs[i].kt]
    argf = os.path.join(WORK, "kotlinc.args")
    with open(argf, "w") as f:
        for a in ["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn",
                  "-Xnullability-annotations=@android.annotation:warn",
                  "-classpath", os.pathsep.join(cp + [os.path.join(M2, "org/jetbrains/kotlin/kotlin-stdlib", KOTLIN_VERSION, "kotlin-stdlib-%s.jar" % KOTLIN_VERSION)]),
                  "-d", out] + kts + javas:
            f.write('"%s"\n' % a.replace("\\", "\\\\").replace('"', '\\"'))
    log("kotlinc: %d .kt, %d .java" % (len(kts), len(javas)))
    r = run(["java", "-Xmx10g", "-Xss8m", "-cp", kotlin_cp(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argf],
            capture_output=True)
    errs = collections.defaultdict(list)
    for line in (r.stdout + "\n" + r.stderr).splitlines():
        m = KT_ERR.match(line)
        if m:
            errs[os.path.realpath(os.path.join(ROOT, m.group(1)))].append((int(m.group(2)), "kotlin", m.group(4)))
    if r.returncode != 0 and not errs:
        print((r.stdout + r.stderr)[-5000:])
        sys.exit("triage: kotlinc failed without file errors")
    return errs


def javac(srcs, live, cp):
    javas = [srcs[i].path for i in live if not srcs[i].kt]
    if not javas:
        return {}
    lst = os.path.join(WORK, "javac-sources.txt")
    with open(lst, "w") as f:
        f.write("\n".join(javas) + "\n")
    rep = os.path.join(WORK, "javac-errors.tsv")
    log("javac: %d .java" % len(javas))
    cpl = cp + [os.path.join(WORK, "kt-classes")]
    r = run(["java", "-Xmx10g", "-Xss8m", os.path.join(ROOT, "tools", "triage", "JavacDiag.java"), lst,
             os.pathsep.join(cpl), os.path.join(WORK, "java-classes"), rep], capture_output=True)
    if r.returncode != 0:
        print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit("triage: javac helper failed")
    errs = collections.defaultdict(list)
    for line in open(rep, encoding="utf-8"):
        path, ln, code, msg = line.rstrip("\n").split("\t", 3)
        errs[os.path.realpath(path)].append((int(ln), code, msg.replace("\\n", "\n").replace("\\\\", "\\")))
    return errs


# ---------------------------------------------------------------- root causes
SYM = re.compile(r"symbol:\s+(\w+)\s+([\w$]+)(\([^\n]*\))?")
LOC = re.compile(r"location:\s+(?:variable \S+ of type |(?:class|interface|enum|@interface|record|package) )?([\w.$]+)")


def causes_of(s, errors):
    """Maps a file's errors to root causes: ('class'|'member'|'other', name)."""
    out = set()
    for ln, code, msg in errors:
        src = s.lines[ln - 1] if 0 < ln <= len(s.lines) else ""
        imp = re.match(r"\s*import\s+(?:static\s+)?([\w.]+)", src)
        if code == "kotlin":
            m = re.search(r"nresolved reference:? '?([\w$]+)'?", msg)
            if m:
                name = m.group(1)
                if imp:
                    out.add(("class", imp.group(1)))
                elif name[:1].isupper():
                    out.add(("class", resolve_simple(s, name)))
                else:
                    rm = re.search(r"\bR2?\.(\w+)\.%s\b" % re.escape(name), src)
                    out.add(("resource", "%s/%s" % (rm.group(1), name)) if rm else ("member", name))
            else:
                out.add(("other", "kotlin: " + re.sub(r"'[^']*'", "'…'", msg)[:90]))
            continue
        if imp and code in ("compiler.err.doesnt.exist", "compiler.err.cant.resolve.location"):
            out.add(("class", imp.group(1)))
            continue
        if code.startswith("compiler.err.cant.resolve"):
            sym, loc = SYM.search(msg), LOC.search(msg)
            if sym:
                kind, name, args = sym.groups()
                where = loc.group(1) if loc else ""
                own = where.rsplit(".", 1)[-1].split("$")[0] in s.types or where == s.pkg
                if kind in ("class", "interface", "enum"):
                    if "location: package" in msg:
                        out.add(("class", where + "." + name))
                    elif own or not where:
                        out.add(("class", resolve_simple(s, name)))
                    else:
                        out.add(("class", where + "." + name))
                elif kind == "variable" and name[:1].isupper() and own:
                    out.add(("class", resolve_simple(s, name)))
                elif re.search(r"(?:^|\.)R2?\.(\w+)$", where) and not args:
                    out.add(("resource", "%s/%s" % (where.rsplit(".", 1)[-1], name)))
                else:
                    out.add(("member", "%s.%s%s" % (where, name, "()" if args else "")))
                continue
        if code == "compiler.err.doesnt.exist":
            m = re.search(r"package ([\w.]+) does not exist", msg)
            if m and m.group(1)[:1].isupper():
                out.add(("class", resolve_simple(s, m.group(1).split(".")[0])))
            else:
                out.add(("class", (m.group(1) + ".*") if m else msg[:80]))
            continue
        first = msg.split("\n")[0]
        out.add(("other", code.replace("compiler.err.", "") + ": " + re.sub(r"[\w$]+(?:\.[\w$]+)+", "…", first)[:90]))
    return out


def resolve_simple(s, name):
    if name in s.imports:
        return s.imports[name]
    return (s.pkg + "." + name) if s.pkg else name


# ---------------------------------------------------------------- main loop
def main(argv):
    write = "--write" in argv
    only = None
    if "--files" in argv:
        only = set(l.strip() for l in open(argv[argv.index("--files") + 1]) if l.strip())
    pre, sections = read_list()
    good = [pattern_regex(p) for p in for_good(sections)]
    if "--again" in argv:
        log("indexing")
        srcs = index()
        deps, rdeps = build_graph(srcs)
        with open(os.path.join(WORK, "state.pickle"), "rb") as f:
            st = pickle.load(f)
        at = {s.rel: i for i, s in enumerate(srcs)}
        live = {at[r] for r in st["live"]}
        direct = {at[r]: e for r, e in st["direct"].items()}
        reason = {at[r]: v for r, v in st["reason"].items()}
        out_good = {at[r] for r in st["out_good"]}
        report(srcs, deps, live, direct, reason, out_good, only)
        return
    cp = prepare()
    log("indexing")
    srcs = index()
    deps, rdeps = build_graph(srcs)
    by_path = {os.path.realpath(s.path): i for i, s in enumerate(srcs)}
    out_good = {i for i, s in enumerate(srcs) if any(g.match(s.rel) for g in good)}
    live = set(range(len(srcs))) - out_good
    direct = {}                       # file -> its own errors
    reason = {}                       # file -> 'error' | 'dependent'
    stub_errors = {}                  # stubs/ never leave the build: their errors are reported
    log("%d files, %d out for good" % (len(srcs), len(out_good)))

    def tree_errors(errs):
        for p, e in errs.items():
            i = by_path.get(p)
            if i is not None and srcs[i].stub():
                stub_errors[i] = e
                if srcs[i].kt:
                    # kotlinc writes no classes while a file fails, and javac needs them
                    sys.exit("triage: stubs/%s does not compile: %s" % (srcs[i].rel, e[0][2].split("\n")[0]))
        return {p: e for p, e in errs.items() if p in by_path and not srcs[by_path[p]].stub()}

    def drop(errs):
        n0 = len(live)
        stack = []
        for p, e in errs.items():
            i = by_path.get(p)
            if i is None or i not in live or srcs[i].stub():
                continue
            direct[i] = e
            reason[i] = "error"
            live.discard(i)
            stack.append(i)
        while stack:
            j = stack.pop()
            for k in rdeps[j]:
                if k in live and not srcs[k].stub():
                    live.discard(k)
                    reason[k] = "dependent"
                    stack.append(k)
        log("  %d files out (%d left)" % (n0 - len(live), len(live)))

    def fixpoint():
        while True:
            while True:
                ke = tree_errors(kotlinc(srcs, live, cp))
                if not ke:
                    break
                drop(ke)
            je = tree_errors(javac(srcs, live, cp))
            if not je:
                return
            drop(je)

    fixpoint()
    # files that left only as dependents get one more try
    retry = {i for i, r in reason.items() if r == "dependent"}
    if retry:
        log("trying again %d files that left as dependents" % len(retry))
        live |= retry
        for i in retry:
            reason.pop(i, None)
        stub_errors.clear()
        ke = tree_errors(kotlinc(srcs, live, cp))
        if ke:
            drop(ke)
            ke = tree_errors(kotlinc(srcs, live, cp))
        je = tree_errors(javac(srcs, live, cp)) if not ke else None
        if ke or je:
            if je:
                drop(je)
            fixpoint()
    with open(os.path.join(WORK, "state.pickle"), "wb") as f:
        pickle.dump({"live": [srcs[i].rel for i in live], "out_good": [srcs[i].rel for i in out_good],
                     "direct": {srcs[i].rel: e for i, e in direct.items()},
                     "reason": {srcs[i].rel: v for i, v in reason.items()}}, f)
    report(srcs, deps, live, direct, reason, out_good, only)
    if stub_errors:
        print("STUBS/ DOES NOT COMPILE (the build can't be green until it does):")
        for i, e in sorted(stub_errors.items(), key=lambda x: srcs[x[0]].rel):
            for ln, code, msg in e[:3]:
                print("  %s:%d: %s" % (srcs[i].rel, ln, msg.split("\n")[0][:160]))
    if write:
        write_list(pre, sections, srcs, live, out_good)


def report(srcs, deps, live, direct, reason, out_good, only):
    causes = {i: causes_of(srcs[i], e) for i, e in direct.items()}
    # every file out inherits the causes of the files it names that are out
    memo = {}

    def inherited(i, seen):
        if i in causes:
            return causes[i]
        if i in memo:
            return memo[i]
        if i in seen:
            return set()
        seen.add(i)
        acc = set()
        for j in deps[i]:
            if j not in live and j not in out_good:
                acc |= inherited(j, seen)
        memo[i] = acc
        return acc

    sys.setrecursionlimit(100000)
    outs = [i for i in range(len(srcs)) if i not in live and i not in out_good and not srcs[i].stub()]
    blocked = collections.Counter()
    has = collections.defaultdict(list)
    for i in outs:
        if only is not None and srcs[i].rel not in only:
            continue
        for c in inherited(i, set()):
            blocked[c] += 1
        for c in causes.get(i, ()):
            has[c].append(srcs[i].rel)
    path = os.path.join(WORK, "report.txt")
    with open(path, "w", encoding="utf-8") as f:
        n_in = len(live)
        f.write("files: %d in the tree, %d compile, %d out (%d with their own errors, %d as dependents), %d out for good\n"
                % (len(srcs), n_in, len(outs), sum(1 for i in outs if reason.get(i) == "error"),
                   sum(1 for i in outs if reason.get(i) == "dependent"), len(out_good)))
        if only is not None:
            f.write("causes counted over the %d files named by --files\n" % len(only))
        for kind, title in (("class", "MISSING CLASSES"), ("member", "MISSING MEMBERS"),
                            ("resource", "MISSING RESOURCES (R fields)"), ("other", "OTHER ERRORS")):
            rows = sorted((c for c in set(blocked) | set(has) if c[0] == kind), key=lambda c: (-blocked[c], c[1]))
            f.write("\n== %s (%d) ==  blocks = files kept out, dependents included; has = files with the error\n" % (title, len(rows)))
            for c in rows:
                ex = has.get(c, [])
                f.write("%-90s blocks %5d  has %4d  %s\n" % (c[1], blocked[c], len(ex), " ".join(ex[:3])))
        f.write("\n== FILES OUT WITH THEIR OWN ERRORS ==\n")
        for i in sorted(outs, key=lambda i: srcs[i].rel):
            if i in direct and (only is None or srcs[i].rel in only):
                f.write("%s\n" % srcs[i].rel)
                for ln, code, msg in direct[i][:6]:
                    f.write("    %d: %s %s\n" % (ln, code.replace("compiler.err.", ""), msg.replace("\n", " | ")[:200]))
    log("report: " + os.path.relpath(path, ROOT))
    with open(path, encoding="utf-8") as f:
        head = f.read().split("\n== FILES OUT")[0].splitlines()
    for line in head[:1]:
        print(line)


def write_list(pre, sections, srcs, live, out_good):
    # Ant reads "$$" in a pattern as "$": a "$" is written as the wildcard "?"
    outs = sorted(srcs[i].rel.replace("$", "?") for i in range(len(srcs)) if i not in live and i not in out_good)
    if not pre:
        pre = ["# Files not yet in the build: Ant patterns relative to src/main/java, read by the pom",
               "# (Kotlin and Java alike). A '#' line matches no file. `tools/triage/triage.py --write`",
               "# rewrites the section below; sections headed '## out for good: <why>' stay as written",
               "# and are named in the README. Ant reads \"$$\" as \"$\", so a \"$\" in a name is written \"?\".", ""]
    keep = [(h, ps) for h, ps in sections if not h.startswith(AUTO_HEADING)]
    with open(LIST, "w", encoding="utf-8") as f:
        f.write("\n".join(pre).rstrip("\n") + "\n\n")
        for h, ps in keep:
            f.write(h + "\n" + "\n".join(ps).rstrip("\n") + "\n\n")
        f.write(AUTO_HEADING + " (written by tools/triage/triage.py --write)\n")
        f.write("\n".join(outs) + "\n")
    log("wrote %s: %d files not yet in the build" % (os.path.relpath(LIST, ROOT), len(outs)))


if __name__ == "__main__":
    main(sys.argv[1:])
