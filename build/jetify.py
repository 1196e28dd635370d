#!/usr/bin/env python3
"""Points the Android support-library names in a jar's classes at their AndroidX classes, as
Android's jetifier does for an app build: rewrites the class files' UTF-8 constants in place.
Usage: jetify.py JAR"""
import re, struct, sys, zipfile, shutil

PACKAGES = [  # longest first
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/annotation/', 'androidx/annotation/'),
]
PATTERN = re.compile('|'.join(re.escape(a) for a, _ in PACKAGES))
MAP = dict(PACKAGES)


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k = [data[:10]], 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = PATTERN.sub(lambda m: MAP[m.group(0)], data[i + 3:i + 3 + n].decode('utf-8', 'surrogatepass'))
            b = s.encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(b)) + b)
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
            k += tag in (5, 6)  # longs and doubles take two slots
        k += 1
    out.append(data[i:])
    return b''.join(out)


jar = sys.argv[1]
shutil.move(jar, jar + '.orig')
with zipfile.ZipFile(jar + '.orig') as src, zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        data = src.read(item)
        dst.writestr(item, rewrite(data) if item.filename.endswith('.class') else data)
