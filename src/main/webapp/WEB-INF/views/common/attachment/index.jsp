<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>附件</title></head>
<body>
<h2>附件</h2>
<p><a href="${context}/index">首页</a></p>
</body>
</html>
