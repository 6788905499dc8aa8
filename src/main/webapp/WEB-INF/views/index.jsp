<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>首页</title></head>
<body>
<p><span id="username"></span> <a href="${context}/logout">退出</a></p>
<ul id="menu"></ul>
<script>
fetch('${context}/frame/init', {method: 'POST'})
    .then(function (r) { return r.json(); })
    .then(function (r) {
        document.title = r.data.appName || document.title;
        document.getElementById('username').textContent = r.data.username;
        (r.data.menu || []).forEach(function (m) {
            var a = document.createElement('a');
            a.href = '${context}' + m.url;
            a.textContent = m.mkmc;
            var li = document.createElement('li');
            li.appendChild(a);
            document.getElementById('menu').appendChild(li);
        });
    });
</script>
</body>
</html>
