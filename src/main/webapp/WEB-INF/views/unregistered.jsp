<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>软件未注册</title></head>
<body>
<h2>软件未注册</h2>
<p>本软件尚未注册，需要许可的页面不能使用。</p>
</body>
</html>
